/*
 * Supplies a fixed list of selectable cities and fetches weather for one of them as XML.
 * getForecast builds a request from the city's code, parses the response and reads two "report"
 * children. The first report's first forecast yields the current high, kept in a field that
 * getHighTemp reads, so getHighTemp has a value only after a getForecast call has found one. The
 * second report's forecasts become ForecastDay objects. Highs with exactly two decimals are
 * rounded to one, carrying into the whole part through roundUp, and every high gets a °C suffix.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public final class WeatherService {

	/**
	 * Written by getForecast whenever the first report has a forecast; an empty response leaves
	 * the earlier value in place.
	 */
	private String highTemp;
	
	public final String getHighTemp() {
	  return this.highTemp;
	}

	/**
	 * The whole degrees one further from zero, for a first decimal that rounds up to 10: "31"
	 * gives "32" and "-0" gives "-1". A part that is no number is kept.
	 */
	private static String roundUp(String whole) {
		try {
			// Math.abs plus one moves away from zero. The sign is copied from the text because
			// parsing "-0" yields 0, which has no sign.
			return (whole.startsWith("-") ? "-" : "") + (Math.abs(Integer.parseInt(whole)) + 1);
		} catch (NumberFormatException nfe) {
			return whole;
		}
	}
	
	/**
	 * Builds a new Vector on each call. Index 0 is the "<Select>" placeholder, which shares its
	 * code with the second entry, and the last two entries share one code as well.
	 */
	public static Vector getCities(){
		City misc=new City("<Select>","64468");
		City delhi=new City("दिल्ली","64468");
		City jaipur=new City("जयपुर","64746");
		City bhopal=new City("भोपाल","64266");
		City chandigarh=new City("चंडीगढ\u093c","64376");
		City udaipur=new City("उदयपुर","66064");
		City indore=new City("इंदौर","64727");
		City ludhiana=new City("लुधियाना","65131");
		City jodhpur=new City("जोधपुर","64816");
		City raipur=new City("रायपुर","65648");
		City ranchi=new City("रांची","65691");
		City gwalior=new City("ग्वालियर","64640");
		City jalandhar=new City("जालंधर","64757");
		City hissar=new City("हिसार","64690");
		City ambala=new City("अम्बाला","63992");
		City faridabad=new City("फरीदाबाद","64529");
		City amritsar=new City("अमृतसर","64006");
		City shimla=new City("शिमला","65856");
		City lucknow=new City("लखनऊ","65130");
		City noida=new City("नोएडा","65449");
		City kanpur=new City("कानपुर","64896");
		City jamshedpur=new City("जमशेदपुर","64775");
		City ahmedabad=new City("अहमदाबाद","63950");
		City surat=new City("सूरत","65954");
		City baroda=new City("बड\u093cौदा","77926");
		City jammu=new City("जम्मू","64772");
		City kashmir=new City("काश्मीर","64772");

        Vector cities = new Vector();
		cities.addElement(misc);
		cities.addElement(delhi);
		cities.addElement(jaipur);
		cities.addElement(bhopal);
		cities.addElement(chandigarh);
		cities.addElement(udaipur);
		cities.addElement(indore);
		cities.addElement(ludhiana);
		cities.addElement(jodhpur);
		cities.addElement(raipur);
		cities.addElement(ranchi);
		cities.addElement(gwalior);
		cities.addElement(jalandhar);
		cities.addElement(hissar);
		cities.addElement(ambala);
		cities.addElement(faridabad);
		cities.addElement(amritsar);
		cities.addElement(shimla);
		cities.addElement(lucknow);
		cities.addElement(noida);
		cities.addElement(kanpur);
		cities.addElement(jamshedpur);
		cities.addElement(ahmedabad);
		cities.addElement(surat);
		cities.addElement(baroda);
		cities.addElement(jammu);
		cities.addElement(kashmir);
		return cities;
	}

	public final Vector getForecast(City city) throws ConnectionException {

		Vector forecasts = null;
		// The city code becomes the file name of the request, followed by ".xml".
		String url = new StringBuffer(
				"http://weather.example/weather/forecastXML/english/city/")
				.append(city.getCode()).append(".xml").toString();
		String response;
		// A null or empty response skips all parsing and returns null.
		if (((response = Graphics.fetchXml(url)) != null) && !response.equals("")) {

			ByteArrayInputStream responseStream = new ByteArrayInputStream(
					response.getBytes());
			InputStreamReader reader = new InputStreamReader(responseStream);
			XmlParser parser =new XmlParser();
			XmlNode nd = parser.parse(reader);
			// Only the root's direct "report" children are read; their order decides which one
			// gives the current high and which gives the daily list.
			Vector reports = nd.getChildren("report");
			if ((reports != null) && !reports.isEmpty()) {
				Vector forecast;
				XmlNode report = (XmlNode) reports.elementAt(0);
				if ((forecast = report.getChildren("forecast")) != null
						&& !forecast.isEmpty()) {
					highTemp = ((XmlNode) forecast.elementAt(0))
							.getChildValue("high_temp");
					if (highTemp != null) {
						int index;
						// Only values with exactly two decimals are rounded to one, e.g. "31.46"
						// becomes "31.5", "31.44" becomes "31.4" and "31.95" becomes "32.0". Any
						// other form only gets "°C" appended, e.g. "31" becomes "31°C".
						if (((index = highTemp.indexOf(".")) != -1)
								&& ((index + 3) == highTemp.length())) {
							// A digit that fails to parse stays 0, and when the first digit fails
							// the second is not read.
							int value1 = 0;
							int value2 = 0;
							try {
								value1 = Integer.parseInt(highTemp.substring(
										index + 1, index + 2));
								value2 = Integer.parseInt(highTemp.substring(
										index + 2, index + 3));
							} catch (NumberFormatException nfe) {
								System.out
										.println("Cannot parse string to integer");
							}
							if (value2 >= 5) {
								value1++;
							}
							// A carry out of the first decimal moves into the whole part. For
							// "-2.96", the whole part "-2" becomes "-3", the text becomes "-3."
							// and index points at its dot, so the line below gives "-3.0".
							if (value1 == 10) {
								value1 = 0;
								highTemp = roundUp(highTemp.substring(0, index)) + ".";
								index = highTemp.length() - 1;
							}
							// Keeps everything up to and including the dot, then adds the rounded
							// digit: "12.34" gives "12." plus 3, which is "12.3".
							highTemp = new StringBuffer(highTemp.substring(0,
									index + 1)).append(value1).toString();
						}
						// The unit is appended to every non-null high, rounded or not.
						highTemp = new StringBuffer(highTemp).append("°C")
								.toString();
					}
				}
				Vector forecast1;
				// The daily list comes only from the second report. With fewer than two reports,
				// or no forecast children in the second one, the method returns null even though
				// highTemp may have been set.
				if (reports.size() > 1
						&& (forecast1 = ((XmlNode) reports
								.elementAt(1)).getChildren("forecast")) != null
						&& !forecast1.isEmpty()) {
					forecasts = new Vector();
					for (int index = 0; index < forecast1.size(); index++) {
						XmlNode forecastNode = (XmlNode) forecast1
								.elementAt(index);
						// Each forecast child becomes one ForecastDay, added in document order.
						ForecastDay forecastDay = new ForecastDay();
						forecastDay.setHighTemp(forecastNode
								.getChildValue("high_temp"));
						// The same rounding and unit suffix as the current high, applied through
						// the ForecastDay setters.
						if (forecastDay.getHighTemp() != null) {
							int index2;
							if (((index2 = forecastDay.getHighTemp()
									.indexOf(".")) != -1)
									&& ((index2 + 3) == forecastDay
											.getHighTemp().length())) {
								int value1 = 0;
								int value2 = 0;
								try {
									value1 = Integer.parseInt(forecastDay
											.getHighTemp().substring(
													index2 + 1, index2 + 2));
									value2 = Integer.parseInt(forecastDay
											.getHighTemp().substring(
													index2 + 2, index2 + 3));
								} catch (NumberFormatException nfe) {
									System.out
											.println("Cannot parse string to integer");
								}
								if (value2 >= 5) {
									value1++;
								}
								if (value1 == 10) {
									value1 = 0;
									forecastDay.setHighTemp(roundUp(forecastDay.getHighTemp().substring(0, index2)) + ".");
									index2 = forecastDay.getHighTemp().length() - 1;
								}
								forecastDay
										.setHighTemp(new StringBuffer(
												forecastDay.getHighTemp()
														.substring(0,
																index2 + 1))
												.append(value1).toString());
							}
							forecastDay.setHighTemp(new StringBuffer(
									forecastDay.getHighTemp()).append("°C")
									.toString());
						}
						forecastDay.setDate(forecastNode
								.getChildValue("date"));
						// A six-character date is read as month, day and year, two characters
						// each, and rewritten as day, month name, year. Any other length is kept
						// as it came.
						if (forecastDay.getDate() != null
								&& forecastDay.getDate().length() == 6) {
							String month = forecastDay.getDate().substring(
									0, 2);
							String date = forecastDay.getDate().substring(
									2, 4);
							String year = forecastDay.getDate().substring(4,
									6);
							int monthInValue = 0;
							String[] months = new String[] { "Jan", "Feb",
									"Mar", "Apr", "May", "Jun", "Jul",
									"Aug", "Sep", "Oct", "Nov", "Dec" };
							try {
								// The months lookup needs the parsed month to be from 1 to 12, for
								// example "03" gives "Mar". A month that does not parse leaves the
								// date unchanged.
								if ((monthInValue = Integer
										.parseInt(month)) != -1) {
									forecastDay.setDate(new StringBuffer(
											date).append(", ").append(
											months[monthInValue - 1])
											.append(", ").append(year)
											.toString());
								}
							} catch (NumberFormatException nfe) {
								System.out
										.println("Could not parse string to number");
							}
						}
						// Description and weekday are copied without any change.
						forecastDay.setDescription(forecastNode
								.getChildValue("description"));
						forecastDay.setWeekday(forecastNode
								.getChildValue("weekday"));
						forecasts.addElement(forecastDay);
					}
				}
			}
		} else {
			System.out.println("Response is null");
		}
		return forecasts;
	}

}
