#!/usr/bin/env bash
# Starts the news reader in MicroEmulator's window, against the stand-in server of stubs/ on a free
# loopback port; the server stops when the window closes.
set -eu
cd "$(dirname "$0")"
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
java -Dfile.encoding=UTF-8 -cp target/test-classes stubs.StandInServer 0 > target/stub.out &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q '^PORT ' target/stub.out; do sleep 0.2; done
port=$(sed -n 's/^PORT //p' target/stub.out)
java -Dfile.encoding=UTF-8 -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" \
    -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main \
    --appclassloader system --propertiesjad NewsApp.jad --resizableDevice 240 320 \
    com.taltavik.newsapp.main.DainikBhaskarMidlet
