/*
 * Holds the app's fixed menu data as City values: the news categories, plus lists of states,
 * cities, photo sections, astrology choices, periods, zodiac signs, numbers and share options.
 * Each getter builds its Vector on the first call, caches it in a static field and returns that
 * same Vector on every later call. All callers therefore share one list and see any change made to
 * it. Some category constants are public, so other code can refer to a single category directly,
 * while the ordered list comes from getCategories.
 */
package unnamed;

import java.util.Vector;

public final class Catalog {

    // Main categories with numeric IDs
    public static final City breakingNews = new City("\u092c\u0921\u093c\u0940 \u0916\u092c\u0930", "521", 0, 1);
    /**
     * Across the categories, the third constructor argument counts up from 0 to 20 and equals each
     * category's position in getCategories, so adding or moving a category means updating both
     * places; every category passes 1 as its last argument.
     */
    public static final City featuredNews = new City("पसंदीदा खबरे", "521", 1, 1);
    public static final City cityNews = new City("शहर", "", 2, 1);
    public static final City stateNews = new City("राज्य", "", 3, 1);

    /**
     * The private categories can be reached only through the list that getCategories returns.
     */
    private static City nationalNews = new City("देश", "2322", 4, 1);
    private static City foreignNews = new City("विदेश", "2338", 5, 1);

    private static City bollywoodNews = new City("बॉलीवुड", "4182", 6, 1);

    public static final City movieReviews = new City("मूवी की समीक्षा", "4172", 7, 1);
    
    private static City cricketNews = new City("क्रिकेट", "5176", 8, 1);

    public static final City liveScoreboard = new City("स्कोरबोर्ड लाइव", "", 9, 1);

    public static final City businessNews = new City("व्यापार", "4197", 10, 1);

    public static final City lifeMantra = new City("जीवन मंत्र", "3322", 11, 1 );

    public static final City horoscopeNews = new City("\u0930\u093e\u0936\u093f\u095e\u0932\u094d", "", 12, 1);

    private static City jokes = new City("जोकेस्", "4867", 13, 1);

    private static City gadgetNews = new City("गैजेट", "5707", 14, 1);

    private static City appOfTheDay = new City("App of the day", "6718", 15, 1);

    public static final City photoGallery = new City("फोटो गैलरी", "", 16, 1);

    private static City brandNews = new City("ब्रांड", "6609", 17, 1);

    private static City actorNews = new City("अभिनेता", "6633", 18, 1);

    public static final City weatherNews = new City("मौसम", "", 19, 1);

    public static final City favorites = new City("Favorites", "", 20, 1);

    /**
     * These caches stay null until their getter first runs, and nothing in this class resets them.
     */
    private static Vector categoryList;
    private static Vector stateList;
    private static Vector cityList;
    private static Vector sectionList;    
    private static Vector astrologyList;

    // Astrology items
    public static City astrologyItem = new City("Astrology", "");
    /**
     * astrologyItem and numerologyItem are public and not final. getAstrologyItems keeps whatever
     * objects they held at its first call, so reassigning either field later does not change that
     * list.
     */
    public static City numerologyItem = new City("Numerology", "");

    private static Vector periodList;
    private static Vector zodiacList;
    private static Vector numberList;
    private static Vector shareList;

    /**
     * When no saved tabs exist, BackCommand stores this very Vector as the app's item list, so
     * edits made through that list also change what later calls here return.
     */
    public static final Vector getCategories() {
        if (categoryList == null) {
            // Create Vector of news categories in specific order
            categoryList = new Vector();
            // Insertion order is list order; BaseScreen builds the category entries by walking the
            // app's item list from index 0.
            categoryList.addElement(breakingNews);
            categoryList.addElement(featuredNews);
            categoryList.addElement(cityNews);
            categoryList.addElement(stateNews);
            categoryList.addElement(nationalNews);
            categoryList.addElement(foreignNews);
            categoryList.addElement(bollywoodNews);
            categoryList.addElement(movieReviews);
            categoryList.addElement(cricketNews);
            categoryList.addElement(liveScoreboard);
            categoryList.addElement(businessNews);
            categoryList.addElement(lifeMantra);
            categoryList.addElement(horoscopeNews);            
            categoryList.addElement(jokes);
            categoryList.addElement(gadgetNews);
            categoryList.addElement(appOfTheDay);
            categoryList.addElement(photoGallery);
            categoryList.addElement(brandNews);
            categoryList.addElement(actorNews);
            categoryList.addElement(weatherNews);

            categoryList.addElement(favorites);
        }

        return categoryList;
    }
    
    /**
     * Returns twelve entries: an "All States" entry with an empty second argument first, then
     * eleven states, all built with the two-argument constructor.
     */
    public static final Vector getStates() {
        if (stateList == null) {
            // Create Vector of state news categories in specific order
            City state;
            
            state = new City("All States", "");
            City madhyaPradesh = new City("मध्य प्रदेश", "1739");
            City rajasthan = new City("राजस्थान", "1740");
            City haryana = new City("हरियाणा", "1742");
            City punjab = new City("पंजाब", "1743");
            City himachalPradesh = new City("हिमाचल", "1744");
            City uttarPradesh = new City("उत्तर प्रदेश", "2052");
            City bihar = new City("बिहार", "3679");
            City maharashtra = new City("महाराष्ट्र", "2318");
            City gujarat = new City("गुजरात", "2313");
            City jharkhand = new City("झारखंड", "3682");
            City kashmir = new City("जम्मू - कश्मीर", "5103");

            stateList = new Vector();
            stateList.addElement(state);
            stateList.addElement(madhyaPradesh);
            stateList.addElement(rajasthan);
            stateList.addElement(haryana);
            stateList.addElement(punjab);
            stateList.addElement(himachalPradesh);
            stateList.addElement(uttarPradesh);
            stateList.addElement(bihar);
            stateList.addElement(maharashtra);
            stateList.addElement(gujarat);
            stateList.addElement(jharkhand);
            stateList.addElement(kashmir);
        }
        
        return stateList;
    }

    public static final Vector getCities() {
        if (cityList == null) {
            cityList = new Vector();

            // Same shape as getStates: an "All Cities" entry first, then eleven cities, twelve
            // entries in all.
            City allCities = new City("All Cities", "");
            City jaipur = new City("जयपुर", "6724");
            City bhopal = new City("भोपाल", "6729");
            City indore = new City("इंदौर", "6731");
            City jodhpur = new City("जोधपुर", "1710");
            City delhi = new City("दिल्ली", "2299");
            City chandigarh = new City("\u091a\u0902\u0921\u0940\u0917\u0922\u093c", "6781");
            City udaipur = new City("उदयपुर", "1711");
            City ludhiana = new City("लुधियाना", "1728");
            City raipur = new City("रायपुर", "1719");
            City ranchi = new City("रांची", "6794");
            City lucknow = new City("लखनऊ", "3676");

            cityList.addElement(allCities);
            cityList.addElement(jaipur);
            cityList.addElement(bhopal);
            cityList.addElement(indore);
            cityList.addElement(jodhpur);
            cityList.addElement(delhi);
            cityList.addElement(chandigarh);
            cityList.addElement(udaipur);
            cityList.addElement(ludhiana);
            cityList.addElement(raipur);
            cityList.addElement(ranchi);
            cityList.addElement(lucknow);
        }
        
        return cityList;
    }   
        
    /**
     * The six City objects are created on every call, but only those from the first call go into
     * the cache, so the list always holds the first call's objects.
     */
    public static final Vector getSections() {
        City celebrity = new City("Celebrities", "Celebrities");
        // This second argument already carries a percent-encoded space, unlike the other sections.
        City hotPics = new City("Hot Pics", "hot%20pics");
        City events = new City("Events", "events");
        City gadgets = new City("Gadgets", "gadgets");
        City wallpaper = new City("WallPaper", "wallpapers");
        City sports = new City("Sports", "sports");  

        if (sectionList == null) {
            sectionList = new Vector();
            sectionList.addElement(celebrity);
            sectionList.addElement(hotPics);
            sectionList.addElement(events);
            sectionList.addElement(gadgets);
            sectionList.addElement(wallpaper);
            sectionList.addElement(sports);
        }
        
        return sectionList;
    }   

    /**
     * Returns the two public astrology fields in order: astrologyItem, then numerologyItem.
     */
    public static final Vector getAstrologyItems() {
        if (astrologyList==null) {

            astrologyList = new Vector();
            astrologyList.addElement(astrologyItem);
            astrologyList.addElement(numerologyItem);

        }

        return astrologyList;
    }

    /**
     * Works like getSections: five periods are created on each call, and the cached list keeps the
     * objects from the first call.
     */
    public static final Vector getPeriods() {

       City daily = new City("Daily", "daily");
       City tomorrow = new City("Tomorrow", "tomorrow");
       City weekly = new City("Weekly", "weekly");
       City monthly = new City("Monthly", "monthly");
       City yearly = new City("Yearly", "yearly");
       if (periodList == null) {

            periodList = new Vector();
            periodList.addElement(daily);
            periodList.addElement(tomorrow);
            periodList.addElement(weekly);
            periodList.addElement(monthly);
            periodList.addElement(yearly);

        }

        return periodList;
    }

    /**
     * The twelve signs are created only inside the null check, so they are built once; each second
     * argument is the lowercase form of the display name.
     */
    public static final Vector getZodiacSigns() {

         if (zodiacList == null) {
            zodiacList = new Vector();
            City aries = new City("Aries", "aries");
            City taurus = new City("Taurus", "taurus");
            City gemini = new City("Gemini", "gemini");
            City cancer = new City("Cancer", "cancer");
            City leo = new City("Leo", "leo");
            City virgo = new City("Virgo", "virgo");
            City libra = new City("Libra", "libra");
            City scorpio = new City("Scorpio", "scorpio");
            City sagittarius = new City("Sagittarius", "sagittarius");
            City capricon = new City("Capricon", "capricon");
            City aquarius = new City("Aquarius", "aquarius");
            City pisces = new City("Pisces", "pisces");

            zodiacList.addElement(aries);
            zodiacList.addElement(taurus);
            zodiacList.addElement(gemini);
            zodiacList.addElement(cancer);
            zodiacList.addElement(leo);
            zodiacList.addElement(virgo);
            zodiacList.addElement(libra);
            zodiacList.addElement(scorpio);
            zodiacList.addElement(sagittarius);
            zodiacList.addElement(capricon);
            zodiacList.addElement(aquarius);
            zodiacList.addElement(pisces);
        }

        return zodiacList;
    }

    /**
     * Nine entries, 1 to 9, each using the same digit as both its display text and its second
     * argument.
     */
    public static final Vector getNumbers() {

        if (numberList == null) {
            numberList = new Vector();
            City one = new City("1", "1");
            City two = new City("2", "2");
            City three = new City("3", "3");
            City four = new City("4", "4");
            City five = new City("5", "5");
            City six = new City("6", "6");
            City seven = new City("7", "7");
            City eight = new City("8", "8");
            City nine = new City("9", "9");

            numberList.addElement(one);
            numberList.addElement(two);
            numberList.addElement(three);
            numberList.addElement(four);
            numberList.addElement(five);
            numberList.addElement(six);
            numberList.addElement(seven);
            numberList.addElement(eight);
            numberList.addElement(nine);
        }

        return numberList;
    }

    /**
     * Three share targets; here the second argument is an image file name rather than an ID.
     */
    public static final Vector getShareOptions() {

        if (shareList == null) {
            shareList = new Vector();
            City facebook = new City("Facebook", "facebook.png");
            City twitter = new City("Twitter", "twitter.png");
            City email = new City("Email", "mail.png");

            shareList.addElement(facebook);
            shareList.addElement(twitter);
            shareList.addElement(email);

        }

        return shareList;
    }
}
