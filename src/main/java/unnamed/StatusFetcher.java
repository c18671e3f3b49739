package unnamed;

public final class StatusFetcher
{
    public static void fetchStatus(String url, StatusCallback callback) throws ConnectionException
    {
        fetchStatus(url, null, callback);
    }

    /**
     * The form, when there is one, is posted as the request's body. The callback gets nothing
     * when the fetch returns null or the JSON fails to parse.
     */
    public static void fetchStatus(String url, String form, StatusCallback callback) throws ConnectionException
    {
        String response = null;

        if ((response = Graphics.fetchJson(url, form)) != null)
        {
            try
            {
                JsonObject parser = new JsonObject(response);

                String status = parser.getString("Status");
                String error = parser.getString("Error");

                callback.setStatus(status);
                callback.setError(error);
            }
            catch (JsonException e)
            {
                e.printStackTrace();
            }
        }

    }

}
