package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

/**
 * The <code>Graphics</code> class draws on a platform target object through a
 * backend. It keeps a translated origin, the current color and the current font.
 * It also offers helpers that fetch text, bytes and images over HTTP.
 */
public class Graphics {

	private int offsetX;
	private int offsetY;
	private int color;
	private Font font;
	private GraphicsBackend backend;
	private Object target;

	/**
	 * Color starts at 0 and the origin at 0,0. The backend is fixed here; setTarget changes only
	 * the target.
	 */
	Graphics(Object target) {
		font = Font.getDefault();
		this.target = target;
		backend = Platform.getInstance().getBackend();
	}

	final void setTarget(Object target) {
		this.target = target;
	}

	final Object getTarget() {
		return target;
	}

	/**
	 * Translates the Graphics context point of origin by the specified values,
	 * relative to its current origin.
	 * @param dx X translation.
	 * @param dy Y translation.
	 */
	public final void translate(int dx, int dy) {
		offsetX += dx;
		offsetY += dy;
	}

	/**
	 * Returns the X coordinate of the translated Graphics context origin.
	 * @return the X position of the Graphics context's origin.
	 */
	public final int getOffsetX() {
		return offsetX;
	}

	/**
	 * Returns the Y coordinate of the translated <code>Graphics</code> context origin.
	 * @return Y position of the <code>Graphics</code> context's origin.
	 */
	public final int getOffsetY() {
		return offsetY;
	}

	/**
	 * Gets the current color of this <code>Graphics</code>.
	 * @return RGB value of the Graphics' current color.
	 * @see #setColor(int)
	 */
	public final int getColor() {
		return color;
	}

	/**
	 * Sets the current color that is used in subsequent drawing operations
	 * on this <code>Graphics</code> object. Only the low 24 bits are kept.
	 * @param rgb the color as 0xRRGGBB.
	 */
	public final void setColor(int rgb) {
		// The alpha byte is dropped, so 0x80FF0000 is stored and sent as 0xFF0000.
		this.color = (0xFFFFFF & rgb);
		backend.setColor(target, color);
	}

	/**
	 * Set the current Font for rendering.
	 * @param font the font to be set
	 */
	public final void setFont(Font font) {
		this.font = font;
		// Bitmap fonts are never given to the backend; drawStringInternal routes them through
		// drawChars. A null font throws NullPointerException on this line.
		if (!(font instanceof BitmapFont)) {
			backend.setFont(target, font.getHandle());
		}
	}

	/**
	 * Get the X offset of the available drawing area with respect to the
	 * translated origin.
	 * @return the X offset of the drawing area beyond the Graphics origin.
	 */
	public final int getAvailableWidth() {
		// With a backend width of 240 and offsetX 40, this returns 200.
		return backend.getAvailableWidth(target) - offsetX;
	}

	/**
	 * Get the Y offset of the available drawing area with respect to the
	 * translated origin.
	 * @return the Y offset of the drawing area beyond the Graphics origin.
	 */
	public final int getAvailableHeight() {
		return backend.getAvailableHeight(target) - offsetY;
	}

	/**
	 * Get the X pixel of the clip rectangle.
	 * @return the X pixel of the drawing area.
	 */
	public final int getClipX() {
		// The clip is returned in backend coordinates, not shifted by the origin as the available
		// width is.
		return backend.getClipX(target);
	}

	/**
	 * Get the Y pixel of the clip rectangle.
	 * @return the Y pixel of the drawing area.
	 */
	public final int getClipY() {
		return backend.getClipY(target);
	}

	/**
	 * Fills a rectangle.
	 * @param x x
	 * @param y y
	 * @param width width
	 * @param height height
	 */
	public final void fillRect(int x, int y, int width, int height) {
		backend.fillRect(target, offsetX + x, offsetY + y, width, height);
	}

	/**
	 * Clips later drawing to the rectangle.
	 * @param x x
	 * @param y y
	 * @param width width
	 * @param height height
	 */
	public final void setClip(int x, int y, int width, int height) {
		backend.setClip(target, offsetX + x, offsetY + y, width, height);
	}

	/**
	 * Draws the outline of a rectangle.
	 * @param x x
	 * @param y y
	 * @param width width
	 * @param height height
	 */
	public final void drawRect(int x, int y, int width, int height) {
		backend.drawRect(target, offsetX + x, offsetY + y, width, height);
	}

	/**
	 * Draws a line from x0, y0 to x1, y1
	 * @param x0 the start X 
	 * @param y0 the start Y
	 * @param x1 the end X 
	 * @param y1 the end Y 
	 */
	public final void drawLine(int x0, int y0, int x1, int y1) {
		backend.drawLine(target, offsetX + x0, offsetY + y0, offsetX + x1, offsetY + y1);
	}

	/**
	 * Fills a rounded rectangle at x,y.
	 * @param x x
	 * @param y y
	 * @param width width
	 * @param height height
	 * @param arcWidth width of the corners' arc
	 * @param arcHeight height of the corners' arc
	 */
	public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		backend.fillRoundRect(target, offsetX + x, offsetY + y, width, height, arcWidth, arcHeight);
	}

	/**
	 * Draws the outline of a rounded rectangle at x,y.
	 * @param x x
	 * @param y y
	 * @param width width
	 * @param height height
	 * @param arcWidth width of the corners' arc
	 * @param arcHeight height of the corners' arc
	 */
	public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		backend.drawRoundRect(target, offsetX + x, offsetY + y, width, height, arcWidth, arcHeight);
	}

	/**
	 * Draws a triangle; every point is translated by the origin.
	 * @param x1 first x
	 * @param y1 first y
	 * @param x2 second x
	 * @param y2 second y
	 * @param x3 third x
	 * @param y3 third y
	 */
	public final void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		backend.drawTriangle(target, offsetX + x1, offsetY + y1, offsetX + x2, offsetY + y2, offsetX + x3, offsetY + y3);
	}

	/**
	 * Draws an arc.
	 * @param x x
	 * @param y y
	 * @param width width
	 * @param height height
	 * @param startAngle start degree
	 * @param arcAngle arc degree
	 */
	public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		backend.drawArc(target, offsetX + x, offsetY + y, width, height, startAngle, arcAngle);
	}

	/**
	 * Fills a full ellipse; the angle arguments are ignored and 0..360 is used.
	 * @param x x
	 * @param y y
	 * @param width width
	 * @param height height
	 * @param startAngle ignored
	 * @param arcAngle ignored
	 */
	public final void fillEllipse(int x, int y, int width, int height, int startAngle, int arcAngle) {
		backend.fillArc(target, offsetX + x, offsetY + y, width, height, 0, 360);
	}

	private void drawStringInternal(String text, int x, int y) {
		// The bitmap path receives x and y unshifted, while the backend path below adds the
		// origin.
		if (font instanceof BitmapFont) {
			char[] chars = text.toCharArray();
			font.drawChars(this, chars, 0, chars.length, x, y);
		} else {
			backend.drawString(target, text, x + offsetX, y + offsetY);
		}
	}

	/**
	 * Draws a text at x and y with optional effects.
	 * Style bits: 1 underline, 2 strike-through, 4 overline,
	 * 8 dark shadow above, 0x10 light shadow below.
	 * @param text text
	 * @param x x
	 * @param y y
	 * @param style style bits
	 */
	public final void drawString(String text, int x, int y, int style) {
		// Each shadow pass clears its bits and redraws itself recursively. It then either draws
		// the main text with its decorations and returns, or, if no other bits remain, leaves the
		// loop for a plain draw.
		while (style != 0) {
			boolean darkShadow = (style & 0x8) != 0;
			boolean lightShadow = (style & 0x10) != 0;
			if (!darkShadow && !lightShadow) {
				drawStringInternal(text, x, y);
				if ((style & 1) != 0) {
					// The underline sits on the last row of the font height: y 10 and height 16
					// put it at row 25.
					drawLine(x, y + font.getHeight() - 1, x + font.stringWidth(text), y + font.getHeight() - 1);
				}
				if ((style & 2) != 0) {
					// Integer division: a height of 15 puts the strike line 7 pixels below y.
					drawLine(x, y + font.getHeight() / 2, x + font.stringWidth(text), y + font.getHeight() / 2);
				}
				if ((style & 4) != 0) {
					drawLine(x, y, x + font.stringWidth(text), y);
				}
				return;
			}
			// Clearing both shadow bits stops the recursive call from drawing another shadow. When
			// both bits are set, only the light shadow is drawn.
			style = style & ~0x8 & ~0x10;

			int savedColor = color;

			int savedAlpha = getAlpha();

			int shadowColor = 0;
			// By default the shadow is black and drawn 2 pixels above the text.
			int shadowOffset = -2;

			if (lightShadow) {
				// White, drawn 2 pixels below.
				shadowColor = 16777215;
				shadowOffset = 2;
			}
			setColor(shadowColor);
			// Only a fully opaque alpha is lowered for the shadow; any other alpha is kept as is.
			if (savedAlpha == 255) {
				setAlpha(140);
			}
			// The shadow keeps the remaining decoration bits, so an underline is drawn under the
			// shadow as well.
			drawString(text, x, y + shadowOffset, style);
			// Alpha and color are restored before the main text is drawn in the next pass.
			setAlpha(savedAlpha);
			setColor(savedColor);
		}
		drawStringInternal(text, x, y);
	}

	/**
	 * Draws a text at x and y without effects
	 * @param text text
	 * @param x x
	 * @param y y
	 */
	public final void drawText(String text, int x, int y) {
		drawString(text, x, y, 0);
	}

	/**
	 * Draws a BitmapImage at x, y
	 * @param image image
	 * @param x x
	 * @param y y
	 */
	public final void drawImage(BitmapImage image, int x, int y) {
		image.drawOn(this, target, x, y);
	}

	/**
	 * Draws the image obtained from <code>image.getRegion(regionX, regionY)</code> at x, y
	 * @param image image
	 * @param x x
	 * @param y y
	 * @param regionX x2
	 * @param regionY y2
	 */
	public final void drawImageRegion(BitmapImage image, int x, int y, int regionX, int regionY) {
		BitmapImage region = image.getRegion(regionX, regionY);
		drawImage(region, x, y);
	}

	/**
	 * Draws a platform image object at x, y; a nonzero mode is passed on to the backend.
	 * @param image platform image object
	 * @param x x
	 * @param y y
	 * @param mode drawing mode, 0 for plain drawing
	 */
	final void drawObject(Object image, int x, int y, int mode) {
		// A mode of 0 selects plain drawing; any other value goes to the backend unchanged.
		if (mode != 0) {
			backend.drawImageWithMode(target, image, x + offsetX, y + offsetY, mode);
		} else {
			backend.drawImage(target, image, x + offsetX, y + offsetY);
		}
	}

	/**
	 * Fills the polygon (x1,y1), (x2,y2), (x3,y3)
	 * @param x1 the start x
	 * @param y1 the start y
	 * @param x2 the middle x 
	 * @param y2 the middle y
	 * @param x3 the end x 
	 * @param y3 the end y
	 */
	public final void fillRegion(int x1, int y1, int x2, int y2, int x3, int y3) {
		backend.fillRegion(target, offsetX + x1, offsetY + y1, offsetX + x2, offsetY + y2, offsetX + x3, offsetY + y3);
	}

	/**
	 * Draws RGB pixel data; the offset argument is ignored and 0 is used.
	 * @param rgb pixel data
	 * @param offset ignored
	 * @param x x
	 * @param y y
	 * @param width width
	 * @param height height
	 * @param processAlpha whether alpha is used
	 */
	final void drawRGB(int[] rgb, int offset, int x, int y, int width, int height, boolean processAlpha) {
		backend.drawRGB(target, rgb, 0, x + offsetX, y + offsetY, width, height, processAlpha);
	}

	/**
	 * Draws a flipped image region; only x and y are translated by the origin.
	 */
	public final void drawRegionFlipped(int srcX, int srcY, int x, int y, int width, int height) {
		backend.drawRegionFlipped(target, srcX, srcY, x + offsetX, y + offsetY, width, height);
	}

	/**
	 * Draws a transformed image region; only x and y are translated by the origin.
	 */
	public final void drawTransformed(int srcX, int srcY, int x, int y, int width, int height, float scaleX, float scaleY, float angle) {
		backend.drawTransformed(target, srcX, srcY, x + offsetX, y + offsetY, width, height, scaleX, scaleY, angle);
	}

	/**
	 * Draws a mirrored image region; only x and y are translated by the origin.
	 */
	public final void drawMirrored(int srcX, int srcY, int x, int y, int width, int height, boolean mirrored) {
		backend.drawMirrored(target, srcX, srcY, x + offsetX, y + offsetY, width, height, mirrored);
	}

	/**
	 * Fills a rounded rectangle with the given alpha, then restores the previous alpha.
	 * Does nothing when alpha is 0.
	 * @param x x
	 * @param y y
	 * @param width width
	 * @param height height
	 * @param alpha alpha value (treated as unsigned)
	 */
	public final void drawWithAlpha(int x, int y, int width, int height, byte alpha) {
		// The byte is signed, so 0xFF & alpha maps (byte)0x80 to 128; 0 skips drawing entirely.
		if (alpha != 0) {
			// Alpha is held by the backend, not per target, so the previous value is restored
			// afterwards to keep later drawing unaffected.
			int previousAlpha = backend.getAlpha();
			backend.setAlpha(alpha & 0xFF);

			backend.fillRoundRect(target, x + offsetX, y + offsetY, width, height,
					GraphicsBackend.ARC, GraphicsBackend.ARC);

			backend.setAlpha(previousAlpha);
		}
	}

	/**
	 * Affine transforms are not supported.
	 * @return always <code>false</code>
	 */
	public final boolean supportsAffine() {
		return false;
	}

	/**
	 * Sets the alpha
	 * @param alpha alpha value
	 */
	public final void setAlpha(int alpha) {
		backend.setAlpha(alpha);
	}

	/**
	 * Gets the current value of the alpha
	 * @return alpha
	 */
	public final int getAlpha() {
		return backend.getAlpha();
	}

	/**
	 * Transforms are not supported.
	 * @return always <code>false</code>
	 */
	public final boolean supportsTransform() {
		return false;
	}

	/**
	 * Prints that affine transforms are not supported
	 */
	public final void warnAffineUnsupported() {
		System.out.println("Affine unsupported");
	}

	/**
	 * Not supported; only prints a warning.
	 * @param first ignored
	 * @param second ignored
	 */
	public final void transform(float first, float second) {
		System.out.println("Affine unsupported");
	}

	/**
	 * Brightens the current color, each channel capped at 255
	 * @param amount step
	 */
	public final void brighten(int amount) {
		int current = color;
		// 0x80C0F0 brightened by 32 gives 0xA0E0FF, because blue caps at 255.
		int red = Math.min(255, (current >> 16 & 0xFF) + amount);
		int green = Math.min(255, (current >> 8 & 0xFF) + amount);
		int blue = Math.min(255, (current & 0xFF) + amount);

		setColor(red << 16 & 16711680 | green << 8 & 65280 | blue & 255);
	}

	/**
	 * Darkens the current color, each channel floored at 0
	 * @param amount step
	 */
	public final void darken(int amount) {
		int current = color;
		// 0x102030 darkened by 0x20 gives 0x000010.
		int red = Math.max(0, (current >> 16 & 0xFF) - amount);
		int green = Math.max(0, (current >> 8 & 0xFF) - amount);
		int blue = Math.max(0, (current & 0xFF) - amount);

		setColor(red << 16 & 16711680 | green << 8 & 65280 | blue & 255);
	}

	/**
	 * Leaves the backend, target and font null; methods that use the backend throw
	 * NullPointerException on such an instance.
	 */
	public Graphics() {
	}

	public static String fetchJson(String url) throws ConnectionException {
		return fetchJson(url, null);
	}

	/** Posts the form, when there is one, as the request's body rather than in the URL. */
	public static String fetchJson(String url, String form) throws ConnectionException {
		byte[] data = null;
		// fetchBytes returns an array or throws, so a failed request yields an empty string rather
		// than null. Bytes are decoded with the platform default charset.
		if ((data = fetchBytes(url, "application/json", form)) != null) {
			return new String(data);
		}
		return null;
	}

	public static String fetchXml(String url) throws ConnectionException {
		byte[] data = null;
		if ((data = fetchBytes(url, "application/xml", null)) != null) {
			return new String(data);
		}
		return null;
	}

	/** Fetches a page; returns an empty string unless the response is 200. */
	public static String fetchHtml(String url) throws ConnectionException {
		try {
			String result = "";

			HttpConnection connection = null;
			InputStream input = null;

			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try {
				// true requests timeout exceptions.
				connection = (HttpConnection)Connector.open(url, Connector.READ, true);
				connection.setRequestProperty("Accept", "text/html");
				connection.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/FCLDC-1.0");
				// Only one redirect is followed; a second 302 is treated like any other non-200
				// response. If the Location header is missing, the failure to open is wrapped like
				// other errors.
				if (connection.getResponseCode() == HttpConnection.HTTP_MOVED_TEMP) {
					String location = connection.getHeaderField("Location");
					connection.close();
					connection = (HttpConnection)Connector.open(location, Connector.READ_WRITE, true);
				}
				if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
					input = ((InputConnection)connection).openInputStream();

					String text = new String();
					int read;
					while ((read = input.read()) != -1) {
						buffer.write(read);

						// Each byte becomes the char with the same code, 0 to 255; multi-byte
						// encodings are not decoded.
						text = new StringBuffer(String.valueOf(text)).append((char)read).toString();
					}
					// The finally block still closes the streams and the connection after this
					// return.
					return text;
				}
			} catch (ConnectionNotFoundException e) {
				// Every failure inside the request is reported as ConnectionException carrying
				// only the original message.
				throw new ConnectionException(e.getMessage());
			} catch (IOException e) {
				throw new ConnectionException(e.getMessage());
			} catch (Exception e) {
				throw new ConnectionException(e.getMessage());
			} finally {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					if (input != null) {
						input.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (connection != null) {
					try {
						connection.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

			}
			// Reached only when the final response is not 200.
			return result;
		} catch (Throwable thrown) {
			// ConnectionException and any other throwable propagate unchanged; the throw only
			// satisfies the compiler, since the call never returns.
			throw rethrowUnchecked(thrown);
		}
	}

	public static String fetchPlainText(String url) throws ConnectionException {
		byte[] data = null;
		if ((data = fetchBytes(url, "text/plain", null)) != null) {
			return new String(data);
		}
		return null;
	}

	/** Follows one 302 redirect; returns an empty array unless the response is 200. */
	private static byte[] fetchBytes(String url, String accept, String form) throws ConnectionException {
		try {
			HttpConnection connection = null;
			InputStream input = null;

			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try {
				connection = (HttpConnection)Connector.open(url, form == null ? Connector.READ : Connector.READ_WRITE, true);
				connection.setRequestProperty("Accept", accept);
				connection.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/FCLDC-1.0");
				if (form != null) {
					connection.setRequestMethod(HttpConnection.POST);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream output = connection.openOutputStream();
					output.write(form.getBytes());
					output.close();
				}
				if (connection.getResponseCode() == HttpConnection.HTTP_MOVED_TEMP) {
					String location = connection.getHeaderField("Location");
					connection.close();
					connection = (HttpConnection)Connector.open(location, Connector.READ_WRITE, true);
				}
				if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
					input = ((InputConnection)connection).openInputStream();
					int read = 0;
					while ((read = input.read()) != -1) {
						buffer.write(read);
					}
				}
				// When the response is not 200, nothing was read and an empty array is returned.
				return buffer.toByteArray();
			} catch (ConnectionNotFoundException e) {
				throw new ConnectionException(e.getMessage());
			} catch (IOException e) {
				throw new ConnectionException(e.getMessage());
			} catch (Exception e) {
				throw new ConnectionException(e.getMessage());
			} finally {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					if (input != null) {
						input.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (connection != null) {
					try {
						connection.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	public static BitmapImage fetchImage(String url) {
		try {
			byte[] data = fetchBytes(url, "image/jpg", null);

			// An empty array from a non-200 response goes to createImage. Any Exception from
			// fetching or decoding is printed and ends in null.
			return BitmapImage.createImage(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Rethrows any throwable without declaring it. */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is erased at runtime, so a checked throwable passes through without being
		// declared.
		throw (T) thrown;
	}
}
