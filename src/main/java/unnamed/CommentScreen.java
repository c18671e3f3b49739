/*
 * Lets the user write a comment on one story and post it in the background. The Post command and
 * the Post button both go through submitComment, which starts a PostCommentTask and shows the
 * loading form. The task later sets the posted flag, and BackToScreenCommand reads that flag to
 * choose between show and showBack for the parent screen.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

public final class CommentScreen extends BaseScreen {
    private final TextItem commentHeading;
    private final TextField commentField;

    /**
     * Starts false and is only ever set to true, by markPosted once the server reports success.
     */
    private boolean posted;

    private Story newsItem;

    public CommentScreen(DainikBhaskarMidlet midlet, BaseScreen parentScreen, Story newsItem) {
        super(midlet, parentScreen);

        setLayout(new Layout(2));

        setTitleVisible(false);

        Item statusBar = buildContent();
        addComponent(statusBar);        

        setScrollable(true);        

        this.newsItem = newsItem;

        // loadingForm is shown while PostCommentTask runs. It is sized to the screen at
        // construction.
        loadingForm = new LoadingForm(getWidth(), getHeight());        

        this.posted = false;
        commentHeading = new TextItem("Add your Comment");        

        commentField = new TextField();        
        
        commentField.setEditable(true);
        commentField.setRows(3);
        commentField.getSelectedStyle().setBorder(StyleFactory.createBorder(1));
        commentField.getUnselectedStyle().setBorder(StyleFactory.createBorder(1));
        commentField.setMultiline(true);

        addComponent(commentHeading);
        addComponent(commentField);
        if(parentScreen != null){
            addCommand(new BackToScreenCommand(this, "Back", parentScreen));
        }
        
        addCommand(new PostCommentCommand(this, "Post Comment"));

        Button post = new Button("Post Comment");
        post.addActionListener(new PostCommentListener(this));
        
        Container buttonContainer = new Container();
        buttonContainer.addComponent(post);

        addComponent(buttonContainer);

        // The padding is half the height left over after the button's preferred height: a
        // 320-pixel screen with a 40-pixel button gives a delta of 280 and a padding of 140. When
        // there is no spare height, the default padding stays.
        int delta = this.getHeight() - post.getPreferredH();

        if (delta > 0) {
            int edge = delta / 2;
            buttonContainer.getStyle().setPadding(15, 0, edge, 0);
        }
    }

    protected final City getSelectedCategory() {
        return null;
    }

    static boolean isPosted(CommentScreen screen){
        return screen.posted;
    }

    static void submitComment(CommentScreen screen){
        String text = screen.commentField.getText();
                    // Null or empty text posts nothing and shows an "Enter comment" alert instead.
                    if (text != null && !text.equals("")) {
                        Thread task = new Thread(new PostCommentTask(screen, text));
                        task.start();

                        screen.loadingForm.show();
                    }
                    else {
                        AlertForm error = new AlertForm("Enter comment");
                        error.centerPopup(screen.getWidth(), screen.getHeight());
                    }
    }

    static Story getNewsItem(CommentScreen screen){
        return screen.newsItem;
    }

    static void markPosted(CommentScreen screen, boolean posted){
        screen.posted = true;
    }
}
