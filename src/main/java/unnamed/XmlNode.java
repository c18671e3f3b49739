package unnamed;

import java.util.Vector;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * A node of a read XML document: an element, or the text between elements.
 */
public final class XmlNode {
    private final Object node;

    XmlNode(Object node) {
        this.node = node;
    }

    public boolean isElement() {
        return node instanceof Element;
    }

    public int getChildCount() {
        return isElement() ? ((Element) node).getChildCount() : 0;
    }

    public XmlNode getChild(int index) {
        return new XmlNode(((Element) node).getChild(index));
    }

    /** The child elements with the name, in document order. */
    public Vector getChildren(String name) {
        Vector children = new Vector();
        for (int i = 0; i < getChildCount(); i++) {
            Element element = ((Element) node).getElement(i);
            if (element != null && name.equals(element.getName())) {
                children.addElement(new XmlNode(element));
            }
        }
        return children;
    }

    /** The text of the first child element with the name, or null. */
    public String getChildValue(String name) {
        Vector children = getChildren(name);
        return children.isEmpty() ? null : ((XmlNode) children.elementAt(0)).getText();
    }

    /** An element's own text, trimmed; a text node's text. */
    public String getText() {
        if (!isElement()) {
            return String.valueOf(node);
        }
        StringBuffer text = new StringBuffer();
        Element element = (Element) node;
        for (int i = 0; i < element.getChildCount(); i++) {
            if (element.getType(i) == Node.TEXT) {
                text.append(element.getText(i));
            }
        }
        return text.toString().trim();
    }
}
