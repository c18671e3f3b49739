package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Utility methods for text processing
 * 
 */
public final class TextUtil
{

	/**
	 * Replace the occurrences of string "oldStr" with the string "newStr" in
	 * the string "source"
	 * 
	 * @param source
	 *            : source string where replacements are to be performed
	 * @param oldStr
	 *            : string to be replaced
	 * @param newStr
	 *            : replacement string
	 * @return String
	 */
	public static String replaceAll(String source, String oldStr, String newStr)
	{
		// Replaces matches left to right without overlap, e.g. replaceAll("aaa", "aa", "b") gives
		// "ba". oldStr must not be empty, or the loop never advances.
		StringBuffer temp = new StringBuffer();
		int startIndex = 0;
		int nextIndex = source.indexOf(oldStr);
		int oldStrLen = oldStr.length();
		while (nextIndex != -1)
		{
			temp.append(source.substring(startIndex, nextIndex)).append(newStr);
			startIndex = nextIndex + oldStrLen;
			nextIndex = source.indexOf(oldStr, startIndex);
		}
		temp.append(source.substring(startIndex, source.length()));
		return temp.toString();
	}
	
	/**
	 * Removes the title section and the first input tag from a string.
     * 
     * @param destString -
     *            input string
     * @return the remaining text, or null if the input is null
	 */
	public static String stripInputTags(String destString)
    {
        // A title is removed only with its "/title" marker. Without an "<input" the rest of the
        // text is returned as it is; an "<input" with no closing ">" drops the text from it on.
        // Null input returns null.
        String newString = "";
        if (destString != null)
        {
            int startPos = destString.indexOf("title");
            if (startPos != -1)
            {
                newString += destString.substring(0, startPos);
                int endPos = destString.indexOf("/title", startPos);
                if (endPos != -1)
                {
                    // Adding 6 skips the length of "/title".
                    destString = newString
                            + destString.substring(endPos + 6, destString
                                    .length());
                }
                newString = "";
            }
            int inputPos = destString.indexOf("<input");
            if (inputPos != -1)
            {
                newString += destString.substring(0, inputPos);
                int endPos = destString.indexOf(">", inputPos);
                if (endPos != -1)
                {
                    newString += destString.substring(endPos + 1, destString
                            .length());
                }
            }
            else
            {
                newString = destString;
            }
            return newString;
        }
        return null;
    }
	
	public static boolean isValidEmail(String email){
		int emailLen = email.length();
		if ((email.indexOf('@') == -1) || (email.indexOf('.') == -1)) {
			return false;
		}
		// an email v cant start or end with @ or . 
		if (email.charAt(0) == '@' || email.charAt(emailLen - 1) == '@'
				|| email.charAt(0) == '.' || email.charAt(emailLen - 1) == '.') {
			return false;
		}

		boolean spaceFound = false;

		// email v cant contain any space
		for (int i = 0; i < email.length(); i++) {
			if (email.charAt(i) == ' ') {
				spaceFound = true;
				break;
			}
		}

		if (spaceFound) {
			return false;
		}

		// an email must have a "." after the last "@"
		// identify the index of last @ and last . and compare it
		int lastIndexOfAt = email.lastIndexOf('@');
		int lastIndexOfDot = email.lastIndexOf('.');

		if (lastIndexOfAt > lastIndexOfDot) {
			// lastIndexOfDot is before last <@>. Then
			// we return false.
			return false;
		}
		return true;

	
	}
	
	/**
	 * Collects the text of all element nodes of the given xml
	 * 
	 * @param xmlData -
	 *            input xml
	 * @return Vector of texts, or null if the root has no children
	 */

	public static Vector parseXmlTitles(String xmlData){
		Vector articleTitles = null;
		// Uses the platform default encoding both ways. Returns null when the root has no
		// children.
		ByteArrayInputStream byteReader = new ByteArrayInputStream(xmlData.getBytes());
		InputStreamReader in = new InputStreamReader(byteReader);
		XmlParser parser = new XmlParser();
		XmlNode rootNode = parser.parse(in);
		if (rootNode.getChildCount() != 0) {
			articleTitles = new Vector();
			collectNodes(rootNode, articleTitles);
		}
		return articleTitles;
	}
	
	/**
	 * Recursively collects the text of the element nodes below a node in a Vector
	 * @param rootNode -
	 *            input node
	 * @param titles
	 * @return the last child visited, or null if the node has no children
	 */

	private static XmlNode collectNodes(XmlNode rootNode,Vector titles) {
		
		// Depth first: a node's text is added before the texts of its children, so the output
		// follows document order.
		XmlNode child=null;
		if (rootNode.getChildCount() == 0) {
			return null;
		}
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			if (((child = rootNode.getChild(i)) != null)) {
				if(child.isElement()){
					titles.addElement(child.getText());
				}
			}
			collectNodes(child,titles);
		}
		return child;
	}
	
}
