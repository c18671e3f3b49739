/*
 * Builds request URLs for headlines, story details, horoscope or numerology readings, photo
 * galleries and albums, fetches each through Graphics.fetchJson and turns the returned JSON array
 * into Story objects. Every method is static, and the only shared state is tickerText, which the
 * headline, gallery and album fetches refresh by calling fetchBreakingNews after their own
 * request. A null result from the list fetches means no response came back, while a JsonException
 * is printed and leaves whatever had been parsed so far. A ConnectionException from the main
 * request reaches the caller; the ticker refresh catches its own.
 */
package unnamed;

import java.util.Vector;

public final class NewsService extends ListModel
{

    /**
     * Shared ticker line written only by fetchBreakingNews: each non-empty breaking headline
     * followed by " | ", so titles A and B give "A | B | ". It becomes null on a JSON error and
     * keeps its previous value when the fetch gives no response or fails to connect.
     */
    public static String tickerText;

    /**
     * The category selects the script. featuredNews and the default case put cat_id before
     * limit, the others put it after. favorites returns null without any request.
     */
    public static Vector fetchHeadlines(City category, int limit) throws ConnectionException
    {
        // The script is chosen by comparing the category with the Catalog entries in this order:
        // featured, movie reviews, business, life mantra, favorites, then a default script for
        // every other category; each request carries the category's code as cat_id plus the limit.
        String url = null;

        if (category.equals(Catalog.featuredNews))
        {
            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json_home_flicker_headlines_api.php?"
                            + "channel=www.newsportal.example"
                            + "&sort=priority"
                            + "&priority=2"
                            + "&lastupdated=lastupdated"
                            + "&cat_id=")
                    .append(category.getCode()).append("&limit=").append(limit).toString();
        }
        else if (category.equals(Catalog.movieReviews))
        {

            // headline
            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json_mov_rev_headlines_api.php?"
                            + "channel=www.newsportal.example" + "&sort=priority" + "&priority=4"
                            + "&lastupdated=lastupdated" + "&limit=").append(limit).append(
                    "&cat_id=").append(category.getCode()).toString();

        }
        else if (category.equals(Catalog.businessNews))
        {
            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json_busi_headlines_api.php?"
                            + "channel=www.newsportal.example"
                            + "&sort=priority"
                            + "&priority=2"
                            + "&lastupdated=lastupdated"
                            + "&limit=")
                    .append(limit).append("&cat_id=").append(category.getCode()).toString();

        }
        else if (category.equals(Catalog.lifeMantra))
        {
            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json_rel_headlines_api.php?"
                            + "channel=www.newsportal.example"
                            + "&sort=priority"
                            + "&priority=2"
                            + "&lastupdated=lastupdated"
                            + "&limit=")
                    .append(limit).append("&cat_id=").append(category.getCode()).toString();

        }
        else if (category.equals(Catalog.favorites))
        {
            // Returning here skips both the network request and the ticker refresh, so tickerText
            // is left as it was.
            return null;
        }
        else
        {
            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_rss_json_headlines_api.php?"
                            + "channel=www.newsportal.example"
                            + "&sort=priority"
                            + "&priority=2"
                            + "&lastupdated=lastupdated"
                            + "&cat_id=")
                    .append(category.getCode()).append("&limit=").append(limit).toString();
        }
        String response = null;
        Vector headlines = null;

        // The assignment inside the test keeps headlines null when no response arrives, so callers
        // can tell no response (null) from a response that yielded no stories (an empty Vector).
        if ((response = Graphics.fetchJson(url)) != null)
        {
            headlines = new Vector();
            try
            {
                JsonArray jsonArray = new JsonArray(response);
                // A JsonException thrown inside this block leaves the Vector holding only the
                // stories built before it.
                for (int loop = 0; loop < jsonArray.size(); loop++)
                {
                    JsonObject jsonObject = jsonArray.get(loop);

                    // Null array entries are skipped rather than turned into empty stories.
                    if (jsonObject != null)
                    {
                        headlines.addElement(new Story(jsonObject));
                    }
                }
            }
            catch (JsonException e)
            {
                e.printStackTrace();
            }
        }
        // Runs after the headline parse whatever its outcome, with the same limit; a
        // ConnectionException from the headline fetch above propagates before reaching this call.
        NewsService.fetchBreakingNews(limit);
        return headlines;
    }

    /**
     * The first city of the triple picks the service: for astrology the second and third cities
     * supply the zodiac and type codes; for numerology the third city's name, not its code,
     * becomes type and the second city's code becomes astro_num.
     */
    public static Story fetchAstro(CityTriple triples) throws ConnectionException
    {

        String url = null;
        if (triples.getFirstCity().equals(Catalog.astrologyItem))
        {
            City zodiacType = triples.getSecondCity();
            City expectType = triples.getThirdCity();

            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json-astro.php?" + "zodiac=").append(zodiacType.getCode())
                    .append("&type=").append(expectType.getCode()).toString();
        }
        else if (triples.getFirstCity().equals(Catalog.numerologyItem))
        {
            City numerologyTypes = triples.getSecondCity();
            City numerologyType = triples.getThirdCity();

            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json-astro_numerology_headline_api.php?" + "type=").append(
                    numerologyType.getName()).append("&astro_num=").append(numerologyTypes.getCode())
                    .toString();

        }
        String response = null;

        Story astro = null;
        if ((response = Graphics.fetchJson(url)) != null)
        {
            // Anything before the first '[' is dropped so the parser sees the array, e.g. a reply
            // "ok[{...}]" becomes "[{...}]"; a reply with no '[' is parsed unchanged.
            int index = response.indexOf("[");
            if (index != -1)
            {
                response = response.substring(response.indexOf("["), response.length());
            }
            try
            {
                JsonArray jsonArray = new JsonArray(response);

                for (int loop = 0; loop < jsonArray.size(); loop++)
                {
                    JsonObject jsonObject = jsonArray.get(loop);
                    // Each element must wrap its fields in a "feedback" object; null elements and
                    // elements lacking it are passed over.
                    jsonObject = jsonObject == null ? null : jsonObject.getObject("feedback");
                    if (jsonObject != null)
                    {
                        astro = new Story();
                        astro.setTitle(jsonObject.getString("rss_sign"));
                        astro.setStory(jsonObject.getString("rss_desc"));
                        // Order matters: "&nbsp;" is replaced first, then any bare "nbsp;" left
                        // over. "&amp;" and "zwj;" are removed, not replaced by a space.
                        astro.setStory(TextUtil.replaceAll(astro.getStory(), "&nbsp;", " "));
                        astro.setStory(TextUtil.replaceAll(astro.getStory(), "nbsp;", " "));
                        astro.setStory(TextUtil.replaceAll(astro.getStory(), "&amp;", ""));
                        astro.setStory(TextUtil.replaceAll(astro.getStory(), "zwj;", ""));
                        // The reading's rss_date value is stored in the provider field.
                        astro.setProvider(jsonObject.getString("rss_date"));

                        // When rss_sign gives a null or empty title, sign_number is used as the
                        // title instead.
                        if (astro.getTitle() == null || astro.getTitle().equals(""))
                        {
                            astro.setTitle(jsonObject.getString("sign_number"));
                        }
                        // Only the first element with a feedback object is used; later elements
                        // are ignored.
                        break;
                    }
                }
            }
            catch (JsonException e)
            {
                e.printStackTrace();
            }
        }
        // Null when there was no response, no element had a feedback object, or parsing failed
        // before any such element was reached.
        return astro;
    }

    /**
     * Requests up to limit gallery entries for the section's code and maps each element's feedback
     * object to a Story holding only id, title, slug intro and image URL; the images themselves
     * are not downloaded here.
     */
    public static Vector fetchGallery(City section, int limit) throws ConnectionException
    {
        Vector gallery = null;

        String url = new StringBuffer("http://www.newsportal.example/newsportal2010"
                + "/scripts/galleryfeed_json.php?" + "catname=").append(section.getCode()).append(
                "&limit=").append(limit).toString();

        String response = null;

        if ((response = Graphics.fetchJson(url)) != null)
        {
            gallery = new Vector();

            try
            {
                JsonArray jsonArray = new JsonArray(response);

                for (int loop = 0; loop < jsonArray.size(); loop++)
                {
                    JsonObject jsonObject = jsonArray.get(loop);

                    if (jsonObject != null)
                    {
                        // Elements without a feedback object are skipped, so the Vector may be
                        // shorter than the array.
                        jsonObject = jsonObject.getObject("feedback");
                        if (jsonObject != null)
                        {
                            Story story = new Story();
                            story.setStoryId(jsonObject.getString("rss_id"));
                            story.setTitle(jsonObject.getString("rss_title"));
                            story.setSlugIntro(jsonObject.getString("rss_desc"));
                            story.setImageUrl(jsonObject.getString("rss_image"));
                            gallery.addElement(story);
                        }
                    }
                }
            }
            catch (JsonException e)
            {
                e.printStackTrace();
            }
        }
        // Same ticker refresh as in fetchHeadlines, reached only when the gallery request did not
        // throw.
        NewsService.fetchBreakingNews(limit);
        return gallery;
    }

    /**
     * Refreshes tickerText; it catches its own ConnectionException and JsonException, so neither
     * of these failures reaches the caller of the fetch that triggered it.
     */
    private static void fetchBreakingNews(int limit)
    {
        String url = new StringBuffer("http://www.newsportal.example/newsportal2010/"
                + "scripts/newsportal_json_bnews.php?limit=").append(limit).toString();
        String response = null;

        try
        {
            if ((response = Graphics.fetchJson(url)) != null)
            {

                try
                {
                    JsonArray jsonArray = new JsonArray(response);
                    // Reset only after the array parsed, so a failure inside the JsonArray
                    // constructor goes straight to the catch that sets null.
                    NewsService.tickerText = "";

                    for (int loop = 0; loop < jsonArray.size(); loop++)
                    {
                        JsonObject jsonObject = jsonArray.get(loop);

                        if (jsonObject != null)
                        {
                            Story news = new Story(jsonObject);
                            // Null or empty titles are left out, so they add no empty separator.
                            if (news.getTitle() != null && !"".equals(news.getTitle()))
                            {
                                NewsService.tickerText += news.getTitle() + " | ";
                            }
                        }
                    }
                }
                catch (JsonException e)
                {
                    NewsService.tickerText = null;
                    System.out.println("JSON" + e.getMessage());
                }
            }
        }
        catch (ConnectionException cex)
        {
            System.out.println("Exception:" + cex.getMessage());
        }
    }

    /**
     * Fills in the passed Story itself and returns that same object: the script is picked by
     * category as in fetchHeadlines but with no favorites case, and story_id comes from news. If
     * no response arrives, news comes back unchanged, and no ticker refresh happens here.
     */
    public static Story fetchDetails(City cat, Story news) throws ConnectionException
    {
        String url = null;
        if (cat.equals(Catalog.businessNews))
        {
            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json_busi_details_api.php?"
                            + "channel=www.newsportal.example"
                            + "&content_type=json"
                            + "&lastupdated=lastupdated"
                            + "&story_id=").append(news.getStoryId()).toString();
        }
        else if (cat.equals(Catalog.featuredNews))
        {

            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json_home_flicker_details_api.php?"
                            + "channel=www.newsportal.example"
                            + "&content_type=json"
                            + "&lastupdated=lastupdated"
                            + "&story_id=").append(news.getStoryId()).toString();
        }
        else if (cat.equals(Catalog.lifeMantra))
        {

            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json_rel_newsdetails_api.php?"
                            + "channel=www.newsportal.example"
                            + "&content_type=json"
                            + "&lastupdated=lastupdated"
                            + "&story_id=").append(news.getStoryId()).toString();
        }
        else if (cat.equals(Catalog.movieReviews))
        {

            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_json_mov_rev_details_api.php?"
                            + "channel=www.newsportal.example"
                            + "&content_type=json"
                            + "&lastupdated=lastupdated"
                            + "&story_id=").append(news.getStoryId()).toString();
        }
        else
        {
            url = new StringBuffer().append(
                    "http://www.newsportal.example/newsportal2010/scripts/"
                            + "newsportal_rss_json_newsdetails_api.php?"
                            + "channel=www.newsportal.example"
                            + "&content_type=json"
                            + "&lastupdated=lastupdated"
                            + "&story_id=").append(news.getStoryId()).toString();
        }
        String response = null;

        if ((response = Graphics.fetchJson(url)) != null)
        {
            try
            {
                JsonArray jsonArray = new JsonArray(response);

                for (int loop = 0; loop < jsonArray.size(); loop++)
                {
                    JsonObject jsonObject = jsonArray.get(loop);

                    if (jsonObject != null)
                    {
                        // Each element's feedback object is handed to parseStory in turn, so when
                        // the array holds several elements the later ones are applied to the same
                        // Story after the earlier ones.
                        news.parseStory(jsonObject.getObject("feedback"));
                    }
                }
            }
            catch (JsonException e)
            {
                e.printStackTrace();
            }
        }
        return news;
    }

    /**
     * Builds its request from the section's code, the limit and the story's id as albumid, and
     * maps elements with the same fields as fetchGallery, returning null when no response arrives.
     */
    public static Vector fetchAlbum(Story story, int limit,City section) throws ConnectionException
    {
        String url = null;
        url = new StringBuffer()
                .append(
                        "http://www.newsportal.example/newsportal2010/scripts/galleryfeed_json.php?"
                                + "catname=Celebrities&limit=4&albumid=")
                .append(
                        "'Pass_albumid_retreived_in_feed_above'?"
                                + "catname=").append(section.getCode()).append("&limit=").append(limit).append("&albumid=").
                                append(
                        story.getStoryId()).toString();

        String response = null;
        Vector gallery = null;

        if ((response = Graphics.fetchJson(url)) != null)
        {
            gallery = new Vector();

            try
            {
                JsonArray jsonArray = new JsonArray(response);
                // for iterate throuh each object of array
                for (int loop = 0; loop < jsonArray.size(); loop++)
                {
                    JsonObject jsonObject = jsonArray.get(loop);

                    if (jsonObject != null)
                    {
                        JsonObject jobject = jsonObject.getObject("feedback");
                        if (jobject != null)
                        {
                            Story img = new Story();
                            img.setStoryId(jobject.getString("rss_id"));
                            img.setTitle(jobject.getString("rss_title"));
                            img.setSlugIntro(jobject.getString("rss_desc"));
                            img.setImageUrl(jobject.getString("rss_image"));
                            gallery.addElement(img);
                        }
                    }
                }
            }
            catch (JsonException e)
            {
                e.printStackTrace();
            }
        }
        // Ticker refresh with the album limit, after the album has been parsed.
        NewsService.fetchBreakingNews(limit);
        return gallery;
    }

}
