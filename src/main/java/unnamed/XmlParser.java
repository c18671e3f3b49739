package unnamed;

import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;

/**
 * Reads an XML document, leniently, into a tree of nodes.
 */
public final class XmlParser {
    private static final String RELAXED = "http://xmlpull.org/v1/doc/features.html#relaxed";

    /** The root element; a document that cannot be read gives an empty element. */
    public XmlNode parse(Reader reader) {
        try {
            KXmlParser parser = new KXmlParser();
            parser.setFeature(RELAXED, true);
            parser.setInput(reader);
            Document document = new Document();
            document.parse(parser);
            return new XmlNode(document.getRootElement());
        } catch (Exception e) {
            e.printStackTrace();
            return new XmlNode(new Element());
        }
    }
}
