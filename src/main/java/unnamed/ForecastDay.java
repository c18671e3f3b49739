/*
 * Holds one forecast day as four strings that stay null until their setters run; ContentView reads
 * them back to build each forecast row, joining date with weekday and high temperature with
 * description.
 */
package unnamed;

/**
 * One day of a weather forecast.
 */
public final class ForecastDay {
    private String date;
    private String weekday;
    private String highTemp;
    private String description;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getHighTemp() {
        return highTemp;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
