package unnamed;

/**
 * Told when a button, a list or a command is acted on; the event's data is the source.
 */
public interface ActionListener {
    void performAction(WeatherCityStore evt);
}
