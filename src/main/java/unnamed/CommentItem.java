/*
 * CommentItem stacks the writer's name, the date and the comment text, each in its own font. It
 * can take the focus, so comments can be moved through one by one.
 */
package unnamed;

/**
 * One comment in the comment list: the writer's name, the date and the text.
 */
public final class CommentItem extends Container {
    public CommentItem(UserInfo comment) {
        super(new Layout(2));
        setFocusable(true);
        Label name = new Label(comment.getName());
        name.getStyle().setFont(FontManager.getBoldCommentFont());
        Label date = new Label(comment.getCreated());
        date.getStyle().setFont(FontManager.getDateFont());
        addComponent(name);
        addComponent(date);
        addComponent(new TextItem(comment.getComment(), FontManager.getCommentFont()));
        // Only the second side of the compound border is set, as a 1 px grey line. The selected
        // style shares it and adds an opaque light grey fill, so focus shows through the
        // background alone.
        getStyle().setBorder(StyleFactory.createCompoundBorder(null, StyleFactory.createLineBorder(1, 0xc8c8c8), null, null));
        getSelectedStyle().setBorder(getStyle().getBorder());
        getSelectedStyle().setBgColor(0xe1e1e1);
        getSelectedStyle().setBgTransparency(0xff);
    }
}
