/*
 * A focusable text item that hands editing to a native LCDUI TextBox. Fire (key -5) or a press
 * builds a new box titled by the hint, holding the current text and the constraint, and switches
 * the display to it through AppState. The field is the box's CommandListener, so commandAction
 * copies the text back on OK and then shows the canvas again. Painting chooses between the hint in
 * grey, a row of asterisks and the text, all drawn through TextBlock.paintLines.
 */
package unnamed;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * A field of text that fire or a press opens in the phone's own text box, titled by the hint and
 * restricted by the constraint (65536 a password, shown masked). An empty field shows its hint.
 */
public class TextField extends TextBlock implements CommandListener {
    /**
     * The same value as LCDUI's TextField.PASSWORD flag, so the constraint passes to the TextBox
     * unchanged and paint tests the same bit.
     */
    static final int PASSWORD = 65536;

    private String hint = "";
    private int constraint;
    private boolean editable = true;
    private boolean multiline;
    private int rows = 1;
    private TextBox box;
    private javax.microedition.lcdui.Command ok;

    public TextField() {
        setFocusable(true);
    }

    String getUIID() {
        return "TextField";
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setConstraint(int constraint) {
        this.constraint = constraint;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    protected int calcPreferredH(int contentWidth) {
        // A multiline field is at least rows lines tall and grows with its wrapped text; dividing
        // TextBlock's height by the font height gives back the line count, so 5 wrapped lines with
        // rows 3 give 5 lines.
        int lines = multiline ? Math.max(rows, super.calcPreferredH(contentWidth) / getStyle().getFont().getHeight()) : 1;
        return lines * getStyle().getFont().getHeight();
    }

    public void paint(Graphics g) {
        String text = getText();
        if (text.length() == 0) {
            // The hint wraps only in a multiline field; a single-line field cuts it at the box's
            // edge.
            paintLines(g, hint, 0x999999, multiline);
        } else if ((constraint & PASSWORD) != 0) {
            StringBuffer mask = new StringBuffer();
            for (int i = 0; i < text.length(); i++) {
                mask.append('*');
            }
            // One asterisk per character, never wrapped, so the mask stays on one line.
            paintLines(g, mask.toString(), currentStyle().getFgColor(), false);
        } else {
            paintLines(g, text, currentStyle().getFgColor(), multiline);
        }
    }

    public void onKeyPressed(int keyCode) {
        if (keyCode == -5) {
            edit();
        }
    }

    public void onPointerPressed(int x, int y) {
        edit();
    }

    private void edit() {
        if (!editable) {
            return;
        }
        // A new box is built on each edit, with 1000 as its maximum size; box and ok are kept in
        // fields so that commandAction can read the text and tell OK from Cancel by identity.
        box = new TextBox(hint, getText(), 1000, constraint);
        ok = new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1);
        box.addCommand(ok);
        box.addCommand(new javax.microedition.lcdui.Command("Cancel", javax.microedition.lcdui.Command.CANCEL, 1));
        box.setCommandListener(this);
        AppState.getInstance().showNative(box);
    }

    /** OK takes the text box's text; either command returns to the screen. */
    public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
        if (command == ok) {
            // Cancel leaves the text unchanged, and only the OK command made in edit matches here.
            setText(box.getString());
        }
        AppState.getInstance().showCanvas();
    }
}
