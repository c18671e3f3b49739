package unnamed;

/**
 * A news story. Everything except the image is filled from JSON.
 */
public final class Story {
	private String title;
	private String storyId;
	private String pubDate;
	private String provider;
	private String link;
	private String imageUrl;
	private String slugIntro;
	private String story;
	private BitmapImage image;
	private JsonObject feedback;

	public Story() {

	}

	/**
	 * feedback is created before any field is read, so it is non-null whenever jo is. A read error
	 * is printed, and whatever was set before it stays.
	 */
	public Story(JsonObject jo) {
		if (jo != null) {
			try {
				feedback = new JsonObject();
				JsonObject sto = jo.getObject("feedback");
				if (sto != null) {
					// keep a copy of the feedback fields and read the story from them
					feedback.put("title", sto.getString("title"));
					feedback.put("story_id", sto.getString("story_id"));
					feedback.put("image", sto.getString("image"));

					this.title = sto.getString("title");
					this.storyId = sto.getString("story_id");
					this.imageUrl = sto.getString("image");
				}

			} catch (Exception jex) {
				jex.printStackTrace();
			}
		}
	}

	/**
	 * fills the story details from the given json object
	 * 
	 * @param jo
	 */
	public final void parseStory(JsonObject jo) {
		if (jo != null) {
			provider = jo.getString("provider");
			pubDate = jo.getString("pubdate");
			// pubDate holds the year at chars 0-3, the month at 5-6 and the day at 8-9. It becomes
			// "Mon DD, YYYY", with ", HH:MM" added when a colon follows the date.
			if (pubDate != null && !"".equals(pubDate) && pubDate.length() > 10) {
				String[] months = new String[] { "Jan", "Feb", "Mar", "Apr",
						"May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

				String date = pubDate.substring(8, 10);
				String year = pubDate.substring(0, 4);
				String monthString = pubDate.substring(5, 7);
				int monthInValue = 0;
				try {
					monthInValue = (monthString.charAt(0) == '0') ? Integer
							.parseInt(monthString.substring(1)) : Integer
							.parseInt(monthString);
				} catch (NumberFormatException nfexp) {
					System.out.println("Could not parse string to integer");
				}

				// convert month numbers to letters
				// A month that does not parse to 1 to 12 is kept as it came.
				String month = monthInValue >= 1 && monthInValue <= 12 ? months[monthInValue - 1] : monthString;
				String formattedDate = new StringBuffer(month).append(" ")
						.append(date).append(", ").append(year).toString();

				// add time if present
				// make sure length is greater than 16 and there is a time in
				// pubDate.
				int colon;
				if (pubDate.length() >= 16
						&& ((colon = pubDate.indexOf(":")) != -1)) {
					// The hours are the two chars before the first colon and the minutes the two
					// after it.
					String hours = pubDate.substring(colon - 2, colon);
					String minutes = pubDate.substring(colon + 1, colon + 3);
					formattedDate = new StringBuffer(formattedDate).append(", ")
							.append(hours).append(":").append(minutes)
							.toString();
				}
				pubDate = formattedDate;
			}
			link = jo.getString("link");
			slugIntro = jo.getString("slug_intro");
			story = jo.getString("story");
			// The longest form is replaced first, so "&nbsp;" does not leave a stray ';'. The
			// "story" key must be present, because replaceAll dereferences it.
			story = TextUtil.replaceAll(story, "&nbsp;", " ");
			story = TextUtil.replaceAll(story, "&nbsp", " ");
			story = TextUtil.replaceAll(story, "nbsp", " ");
			story = TextUtil.replaceAll(story, "&amp;", "");
			story = TextUtil.replaceAll(story, "zwj;", "");
		}

	}

	/**
	 * two stories are equal when their ids are equal
	 */
	public final boolean equals(Object o) {

		// o must be a Story, and both storyIds must be non-null.
		return storyId.equals(((Story) o).storyId);

	}

	// Getter Methods :

	/**
	 * getter method to return the title of the story
	 * 
	 * @return
	 */
	public final String getTitle() {
		return this.title;
	}

	/**
	 * getter method to return the story id
	 * 
	 * @return
	 */
	public final String getStoryId() {
		return this.storyId;
	}

	/**
	 * getter method for the pub date
	 * 
	 * @return
	 */
	public final String getPubDate() {
		return this.pubDate;
	}

	/**
	 * getter method for the origin of the story.
	 * 
	 * @return
	 */
	public final String getProvider() {
		return this.provider;
	}

	/**
	 * link to the news article on the site
	 * 
	 * @return
	 */
	public final String getLink() {
		return this.link;
	}

	/**
	 * url for the image
	 * 
	 * @return
	 */
	public final String getImageUrl() {
		return this.imageUrl;
	}

	/**
	 * slug for the story
	 * 
	 * @return
	 */
	public final String getSlugIntro() {
		return this.slugIntro;
	}

	/**
	 * raw story for the comment
	 * 
	 * @return
	 */
	public final String getStory() {
		return this.story;
	}

	/**
	 * getter method to return the associated image with story.
	 * 
	 * @return BitmapImage
	 */
	public final BitmapImage getImage() {
		return image;
	}

	/**
	 * set the bitmap image to the story
	 * 
	 * @param image
	 */
	public final void setImage(BitmapImage image) {
		this.image = image;
	}

	/**
	 * returns the json object of the feedback.
	 * 
	 * @return
	 */
	public final JsonObject getFeedback() {
		return feedback;
	}

	// Setter Methods :

	/**
	 * setter method for the title
	 * 
	 * @param title
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * setter method for story id
	 * 
	 * @param storyId
	 */
	public final void setStoryId(String storyId) {
		this.storyId = storyId;
	}

	/**
	 * setter method for provider
	 * 
	 * @param provider
	 */
	public final void setProvider(String provider) {
		this.provider = provider;
	}

	/**
	 * setter method for the pub date
	 * 
	 * @param pubDate
	 */
	public final void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	/**
	 * setter method for the link to the news article
	 * 
	 * @param link
	 */
	public final void setLink(String link) {
		this.link = link;
	}

	/**
	 * setter method for image url
	 * 
	 * @param imageUrl
	 */
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * setter method for slugs
	 * 
	 * @param slugIntro
	 */
	public final void setSlugIntro(String slugIntro) {
		this.slugIntro = slugIntro;
	}

	/**
	 * setter method for story
	 * 
	 * @param story
	 */
	public final void setStory(String story) {
		this.story = story;
	}

}
