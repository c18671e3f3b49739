package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The <code>Font</code> class represents fonts and font metrics.
 * A <code>Font</code> object wraps a platform font handle; bitmap fonts
 * can be registered under a name and looked up later.
 */
public class Font
{
	/**
	 * The default font wraps a null handle, so every metric call on it passes null to the backend
	 * as the handle.
	 */
	private static Font defaultFont = new Font(null);

	/**
	 * Maps names to registered fonts. A Hashtable rejects null keys and values, so a null name
	 * throws NullPointerException in both register and findFont.
	 */
	private static Hashtable registry = new Hashtable();

	/**
	 * Nothing in this class ever assigns this field, so isAvailable always returns true.
	 */
	private static boolean supported = true;

	private Object handle;

	/**
	 * Leaves the handle null; instances made this way give the backend a null handle unless the
	 * handle is set elsewhere.
	 */
	Font() {}

	private Font(Object handle)
	{
		this.handle = handle;
	}

	private Font(int face, int style, int size) {
		handle = Platform.getInstance().getBackend().createFont(face, style, size);
	}

	/**
	 * Returns the <code>Font</code> object that is
	 * associated with the specified name.
	 * @param name the name to be associated with the font
	 * @return the <code>Font</code> object associated with the name or <code>null</code> if none is found
	 */
	public static Font findFont(String name) {
		return (Font)registry.get(name);
	}

	/**
	 * Bold fonts are not reported.
	 * @return always <code>false</code>
	 */
	public static boolean isBold() {
		return false;
	}

	/**
	 * Italic fonts are not reported.
	 * @return always <code>false</code>
	 */
	public static boolean isItalic() {
		return false;
	}

	/**
	 * Loading a font from a stream is not supported.
	 * @param stream the InputStream to read from
	 * @return never returns normally
	 * @exception IOException always
	 */
	public static Font loadFont(InputStream stream) throws IOException {
		throw new IOException("Unsupported operation");
	}

	/**
	 * Parsing a font description is not supported.
	 * @param descriptor font description string
	 * @return always <code>null</code>
	 */
	public static Font parseFont(String descriptor) {
		return null;
	}

	/** Does nothing; the style of a font cannot be changed.
	 * @param style the requested style
	 */
	public void setStyle(byte style) {}

	/**
	 * Register the bitmap font.
	 * @param name the name to be associated with the font
	 * @param image image for the font glyphs
	 * @param glyphX the x coordinates of the glyphs in the image
	 * @param glyphWidths the widths of the glyphs
	 * @param glyphs the location/sequence of the glyphs
	 * @return the registered font
	 */
	public static Font register(String name, BitmapImage image, int[] glyphX, int[] glyphWidths, String glyphs) {
		BitmapFont font = new BitmapFont(image, glyphX, glyphWidths, glyphs);
		// Registering an existing name replaces the earlier font. The stored object is a
		// BitmapFont, so Graphics.setFont keeps it away from the backend and draws it through
		// drawChars.
		registry.put(name, font);
		return font;
	}

	/**
	 * Returns a new <code>Font</code> with the specified
	 * <code>face</code>, <code>style</code>, and <code>size</code>.
	 * @param face the face  of the font requested
	 * @param style the style of the font requested
	 * @param size the size of the font requested
	 * @return the requested <code>Font</code>
	 */
	public static Font createFont(int face, int style, int size) {
		// Each call asks the backend for a new handle; nothing is cached, so equal arguments give
		// distinct objects that equals may still treat as equal.
		return new Font(face, style, size);
	}

	/**
	 * Returns the total advance width for showing the specified portion
	 * of the character array in this Font.
	 * @param chars the array of characters
	 * @param offset the start offset of the characters in the array
	 * @param length the number of characters to be measured
	 * @return the width  of the given characters as rendered in this font
	 */
	public int charsWidth(char[] chars, int offset, int length) {
		// Unlike stringWidth, there is no null or empty check here; the range goes to the backend
		// as given.
		return Platform.getInstance().getBackend().charsWidth(handle, chars, offset, length);
	}

	/**
	 * Returns the total advance width for showing the specified substring
	 * in this Font.
	 * @param str the string to be measured
	 * @param offset the start offset of the characters in the string
	 * @param length the number of characters to be measured
	 * @return the width of the given characters as rendered in this font
	 * @exception IndexOutOfBoundsException if <code>offset</code> and <code>length</code> do not specify a
	 * valid range within the String.
	 */
	public int substringWidth(String str, int offset, int length) {
		// The second substring argument is an end index, not a length: "hello" with offset 1 and
		// length 3 measures "ell".
		return Platform.getInstance().getBackend().stringWidth(handle, str.substring(offset, offset + length));
	}

	/**
	 * Returns the total advance width for showing the specified <code>String</code>
	 * in this <code>Font</code>.
	 * @param str the <code>String</code> to be measured
	 * @return the width of <code>str</code> as rendered in this font,
	 * or 0 if <code>str</code> is <code>null</code> or empty.
	 */
	public int stringWidth(String str) {

		// Null and empty strings never reach the backend.
		if ((str == null) || (str.length() == 0)) return 0;

		return Platform.getInstance().getBackend().stringWidth(handle, str);
	}

	/**
	 * Returns the advance width for showing the specified
	 * character in this <code>Font</code>.
	 * @param ch the character to be measured
	 * @return the width of the character as rendered in this font.
	 */
	public int charWidth(char ch) {
		return Platform.getInstance().getBackend().charWidth(handle, ch);
	}

	/**
	 * Returns the height of this <code>Font</code>.
	 * @return the height of this font
	 */
	public int getHeight() {
		return Platform.getInstance().getBackend().getFontHeight(handle);
	}

	/**
	 * Gets the default font.
	 * @return the default font
	 */
	public static Font getDefault() {
		return defaultFont;
	}

	/** Draws characters; only bitmap fonts draw anything here. */
	void drawChars(Graphics graphics, char[] chars, int offset, int length, int x, int y) {}

	/**
	 * Returns the ascent of this <code>Font</code>.
	 * @return the ascent of this font
	 */
	public int getAscent() {
		return Platform.getInstance().getBackend().getFontAscent(handle);
	}

	/**
	 * Returns the descent of this <code>Font</code>.
	 * @return the descent of this <code>Font</code>
	 */
	public int getDescent() {
		return Platform.getInstance().getBackend().getFontDescent(handle);
	}

	/**
	 * Returns the leading of this <code>Font</code>.
	 * @return the leading of this <code>Font</code>
	 */
	public int getLeading() {
		return Platform.getInstance().getBackend().getFontLeading(handle);
	}

	/**
	 * Checks if fonts are available.
	 * @return <code>true</code> if fonts are available
	 */
	public static boolean isAvailable() {
		return supported;
	}

	/**
	 * Gets the platform's native font handle.
	 * @return Font handle
	 */
	public final Object getHandle() {
		return handle;
	}

	/**
	 * Compares this <code>Font</code> object to the specified object.
	 * The result is <code>true</code> if and only if the argument is not
	 * <code>null</code>, has the same class as this object and has the same
	 * ascent, descent and leading.
	 * @param obj the object to compare against.
	 * @return <code>true</code> if ascent, descent and leading match; <code>false</code> otherwise.
	 */
	public boolean equals(Object obj) {
		// An exact class match is required, so a Font and a BitmapFont are never equal. Handles
		// are not compared: two faces with the same ascent, descent and leading count as equal.
		if ((obj != null) && (obj.getClass() == getClass())) {
			Font other = (Font)obj;
			if ((other.getAscent() == getAscent()) && (other.getDescent() == getDescent()) && (other.getLeading() == getLeading())) {
				return true;
			}
			return false;
		}

		return false;
	}
}
