package unnamed;

import java.io.IOException;

/**
 * Manages fonts and platform capabilities
 * 
 */
public final class FontManager {

  private static Font headlineFont;
  private static Font subTextFont;
  private static Font commentFont;
  private static Font boldCommentFont;
  private static Font scoreFont;
  private static Font boldSubFont;
  private static Font boldFont;
  private static Font boldSmallFont;
  private static boolean useCustomFonts;
  private static Font dateFont;

  public static int primaryColor = 0x7597B0;
  public static int accentColor = 0x4171;

  /**
   * Must run before the font getters, which read useCustomFonts. The platform property is
   * lower-cased before matching.
   */
  public static void detectPlatform() {
    // determine if we show the fonts
    // We make assumption that all nokia, sony ericsson, lg, samsung, sun
    // support fonts
    String platform = System.getProperty("microedition.platform");
    platform = platform == null ? "" : platform.toLowerCase();
    useCustomFonts = platform.indexOf("nokia") >= 0
        || platform.indexOf("sun") >= 0 || platform.indexOf("sony") >= 0
        || platform.indexOf("samsung") >= 0 || platform.indexOf("lg") >= 0
        || platform.indexOf("htc") >= 0;
    // custom fonts are used on every platform
    useCustomFonts = true;
  }

  /**
   * Gets news font
   * 
   * @return the Font
   */
  public static final Font getNewsFont(int type) {
    // Not cached: every call reopens the resource file and returns a new lookup of "NewsFont" plus
    // the type number.
    Font newsFont = null;
    if (useCustomFonts) {
      ResourceFile resFile;
      try {
        resFile = ResourceFile.open("/NewsApp.res");
        newsFont = resFile.getFont("NewsFont" + String.valueOf(type));
      } catch (IOException e) {
        System.out.println("Error in loading News Font");
        e.printStackTrace();
      }

    } else {
      newsFont = Font.createFont(0, 0, 0);
    }

    return newsFont;
  }

  /**
   * Gets sub text font
   * 
   * @return the Font
   */
  public static final Font getSubTextFont() {
    // Loaded once and cached. If loading fails the field stays null, and the next call tries
    // again.
    if (subTextFont == null) {
      // set up sub text font
      if (useCustomFonts) {
        ResourceFile resFile;
        try {
          resFile = ResourceFile.open("/NewsApp.res");
          subTextFont = resFile.getFont("SubText");
        } catch (IOException e) {
          System.out.println("Error in loading SubText Font");
          e.printStackTrace();
        }

      } else {
        subTextFont = Font.createFont(0, 0, 8);
      }
    }
    return subTextFont;
  }

  /**
   * Gets date font
   * 
   * @return the Font
   */
  public static final Font getDateFont() {
    // Always read from the resource file, whatever useCustomFonts holds. Returns null while
    // loading keeps failing.
    if (dateFont == null) {
      ResourceFile resFile;
      try {
        resFile = ResourceFile.open("/NewsApp.res");
        dateFont = resFile.getFont("DateFont");
      } catch (IOException e) {
        System.out.println("Error in loading SubText Font");
        e.printStackTrace();
      }
    }
    return dateFont;
  }

  /**
   * Gets headline font
   * 
   * @return the Font
   */
  public static final Font getHeadlineFont() {
    // Cached after the first successful load. On IOException the caller gets null.
    if (headlineFont == null) {
      // set up headline font
      if (useCustomFonts) {
        ResourceFile resFile;
        try {
          resFile = ResourceFile.open("/NewsApp.res");
          headlineFont = resFile.getFont("Headline");
        } catch (IOException e) {
          System.out.println("Error in loading HeadLine Font");
          e.printStackTrace();
        }

      } else {
        headlineFont = Font.createFont(0, 1, 0);
      }
    }
    return headlineFont;
  }

  /**
   * Gets comment font
   * 
   * @return the Font
   */
  public static final Font getCommentFont() {
    // Cached like the other getters. A failed resource load returns null and is retried on the
    // next call.
    if (commentFont == null) {
      // set up comment font
      if (useCustomFonts) {
        ResourceFile resFile;
        try {
          resFile = ResourceFile.open("/NewsApp.res");
          commentFont = resFile.getFont("Comment");

        } catch (IOException e) {
          System.out.println("Error in loading Comment Font");
          e.printStackTrace();
        }

      } else {
        commentFont = Font.createFont(0, 0, 0);
      }
    }
    return commentFont;
  }

  /**
   * Gets bold comment font
   * 
   * @return the Font
   */

  public static final Font getBoldCommentFont() {
    // Used by CitySelectionPanel for its label. Null is returned if the resource cannot be read.
    if (boldCommentFont == null) {
      // set up bold comment font
      if (useCustomFonts) {
        ResourceFile resFile;
        try {
          resFile = ResourceFile.open("/NewsApp.res");
          boldCommentFont = resFile.getFont("BoldComment");

        } catch (IOException e) {
          System.out.println("Error in loading BoldComment Font");
          e.printStackTrace();
        }

      } else {
        boldCommentFont = Font.createFont(0, 1, 0);
      }
    }
    return boldCommentFont;
  }

  /**
   * Gets score font
   * 
   * @return the Font
   */
  public static final Font getScoreFont() {
    // Cached after the first successful load. A failed load returns null and is retried on the
    // next call.
    if (scoreFont == null) {
      // set up score font
      if (useCustomFonts) {
        ResourceFile resFile;
        try {
          resFile = ResourceFile.open("/NewsApp.res");
          scoreFont = resFile.getFont("Score");
        } catch (IOException e) {
          System.out.println("Error in loading Score Font");
          e.printStackTrace();
        }

      } else {
        scoreFont = Font.createFont(0, 0, 8);

      }
    }
    return scoreFont;
  }

  /**
   * Gets bold sub font
   * 
   * @return the Font
   */

  public static final Font getBoldSubFont() {
    // The three bold getters below never read the resource file and never return null.
    if (boldSubFont == null) {
      boldSubFont = Font.createFont(0, 1, 8);
    }
    return boldSubFont;
  }

  /**
   * Gets bold font
   * 
   * @return the Font
   */

  public static final Font getBoldFont() {
    if (boldFont == null) {
      boldFont = Font.createFont(0, 1, 0);
    }
    return boldFont;
  }

  /**
   * Gets bold small font
   * 
   * @return the Font
   */

  public static final Font getBoldSmallFont() {
    if (boldSmallFont == null) {
      boldSmallFont = Font.createFont(0, 1, 8);
    }
    return boldSmallFont;
  }

}
