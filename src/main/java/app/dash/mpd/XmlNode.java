/*
 * Holds a generic tree of parsed XML elements, which keeps manifest parts that have no model of
 * their own and writes them back out. parseNode and readBaseUrl build nodes from a pull parser,
 * storing attributes as one pre-escaped string. buildXml and buildChildren serialize the tree;
 * subclasses add attributes through getAttributeString and extra content through getTrailer. Other
 * methods search children for ContentProtection entries or rewrite BaseURL text in place, which is
 * why text stays mutable while the child list is read-only.
 */
package app.dash.mpd;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.vending.AssetConverter;

/**
 * Base class for xml nodes
 */
public class XmlNode {
    final public String attributes;
    /**
     * The callers shown pass the attribute string here as well, so the ContentProtection checks
     * search the attribute text.
     */
    final public String value;
    final public String tagName;
    public String text;
    public List<XmlNode> children;

    public XmlNode(final String tagName, final String value, final String attributes, final String text,
                   List<XmlNode> children) {
        this.tagName = tagName;
        this.attributes = attributes;
        // Null becomes empty, so later isEmpty and contains checks never meet null; text is also
        // trimmed.
        this.value = TextUtils.isEmpty(value) ? "" : value;
        this.text = TextUtils.isEmpty(text) ? "" : text.trim();
        // The list is wrapped, not copied: adding through the node fails, but changes to the
        // caller's list still show.
        if (children == null)
            this.children = Collections.<XmlNode> emptyList();
        else
            this.children = Collections.unmodifiableList(children);


    }


    /**
     * Read the attributes in the list and ignore specified attributes
     * @param parser XML parser
     * @param ignore An attribute to ignore, ignores none if empty
     * @return String of attributes
     */
    public static String readAttributes(XmlPullParser parser, String ignore)
    {
        // Each kept attribute is written with a leading space and an HTML-escaped value. Example:
        // id 1 and lang en give  id="1" lang="en". Only one name can be ignored.
        StringBuffer attb = new StringBuffer();
        int count = parser.getAttributeCount();
        for(int i=0;i<count;i++)
        {
            String name = parser.getAttributeName(i);
            boolean ig = false;
            if(!TextUtils.isEmpty(ignore) && ignore.equals(name))
                ig = true;
            if(!ig)
            {
                attb.append(" ");
                attb.append(name);
                attb.append("=\"");
                attb.append(TextUtils.htmlEncode(parser.getAttributeValue(i)));
                attb.append("\"");
            }
        }
        return attb.toString();
    }

    public static String readBaseUrl(XmlPullParser parser, String parentUrl, List<XmlNode> children) throws XmlPullParserException, IOException
    {
        String attr = readAttributes(parser, null);
        // Assumes the tag holds text. The node keeps the raw text, and the return value is
        // resolved against the parent. The parser is left on the text event, so the caller's next
        // step reaches the end tag.
        parser.next();
        String baseUrl = parser.getText();
        children.add(new XmlNode("BaseURL", attr, attr, baseUrl, null));
        return AssetConverter.resolve(parentUrl, baseUrl);
    }

    /**
     * Recursive: each nested start tag gets its own call, which reads through its own end tag, so
     * a child with the same name does not end this loop early. Only the last text event is kept.
     */
    public static XmlNode parseNode(XmlPullParser parser) throws XmlPullParserException, IOException {
        String tagName = parser.getName();
        String innerText = "";
        List<XmlNode> mChildren = null;
        String attb = readAttributes(parser, null);
        do {
            parser.next();
            if (AssetConverter.isText(parser)) {
                innerText = parser.getText();
            } else if (AssetConverter.isStartTag(parser)){
                if (mChildren == null) {
                    mChildren = new ArrayList<>();
                }
                mChildren.add(parseNode(parser));
            }
        } while (!AssetConverter.isEndTag(parser, tagName));
        return new XmlNode(tagName, attb, attb, innerText, mChildren);
    }

    public String resolveUrl(String url, String parent)
    {
        String rtn = url;

        if(URLUtil.isValidUrl(url))
        {
            if(url.lastIndexOf("/") != -1)
            {
                rtn = parent + url.substring(url.lastIndexOf("/") + 1, url.length());
            }
        }
        return rtn;
    }

    /**
     * Hook for subclasses; its output is written before the stored attributes.
     */
    public String getAttributeString()
    {
        return "";
    }

    /**
     * Hook for subclasses to append extra content; null or empty adds nothing.
     */
    public String getTrailer(int level)
    {
        return null;
    }

    public String getPssh()
    {
        // Scans ContentProtection children in order and returns the first cenc:pssh text found
        // under one whose attributes contain the UUID. Tag names match case-insensitively, and the
        // attribute text is lowercased before the search.
        for(XmlNode cps : children)
        {
            if(cps.tagName.equalsIgnoreCase("ContentProtection"))
            {
                if(!TextUtils.isEmpty(cps.value))
                {
                    if(cps.value.toLowerCase(Locale.US).contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"))
                    {
                        for(XmlNode cpsChild : cps.children)
                        {
                            if(cpsChild.tagName.equalsIgnoreCase("cenc:pssh"))
                                return cpsChild.text;
                        }
                    }
                }
            }
        }
        return null;
    }

    public boolean hasContentProtection()
    {
        for(XmlNode cps : children)
        {
            if(cps.tagName.equalsIgnoreCase("ContentProtection"))
            {
                return true;
            }
        }
        return false;
    }

    public boolean hasWidevineProtection()
    {
        for(XmlNode cps : children)
        {
            if(cps.tagName.equalsIgnoreCase("ContentProtection"))
            {
                if(!TextUtils.isEmpty(cps.value))
                {
                    if(cps.value.toLowerCase(Locale.US).contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"))
                        return true;
                }
            }
        }
        return false;
    }

    public String buildChildren(boolean replacing, String tagName)
    {
        StringBuffer cb = new StringBuffer();
        // Serializes only the children, at level 0, skipping those named tagName. With replacing
        // set, the trailer is left out; toXmlWithoutBaseUrl uses this to drop BaseURL children.
        for(XmlNode xn : children)
        {
            if(!TextUtils.isEmpty(tagName) && xn.tagName.equals(tagName))
               continue;
            cb.append(xn.buildXml(0, replacing, tagName));
        }
        if(!replacing)
        {
            String trailer = getTrailer(0);
            if(!TextUtils.isEmpty(trailer))
                cb.append(trailer);
        }
        return cb.toString();
    }

    public String toXmlWithoutBaseUrl()
    {
        return buildChildren(true, "BaseURL");
    }

    public String toXml(int level)
    {
        return buildXml(level, false, null);
    }

    public String buildXml(int level, boolean replacing, String tagName)
    {
    	StringBuffer sb = new StringBuffer();
    	String lvl = "";
    	// Indent is one tab per level. Lines end in CRLF, and elements are always written as open
    	// and close pairs. Example: a level-1 node a with text x gives tab<a>, two tabs then x,
    	// then tab</a>.
    	for(int i=0;i<level;i++)
    	{
    		lvl = lvl + "\t";
    	}
    	
    	sb.append(lvl);
    	sb.append("<");
    	sb.append(this.tagName);
    	sb.append(getAttributeString());
        if(!TextUtils.isEmpty(attributes))
        {
        	sb.append(attributes);
        }
        sb.append(">");
        sb.append("\r\n");
        
        if(!TextUtils.isEmpty(this.text))
        {
            sb.append(lvl);
            sb.append("\t");
        	sb.append(TextUtils.htmlEncode(this.text));
            sb.append("\r\n");
        }
        
        
        for(XmlNode xn : this.children)
        {
            // Only direct children are filtered by tagName; they are rendered through toXml, which
            // applies no filter below them.
            if(!TextUtils.isEmpty(tagName) && xn.tagName.equals(tagName))
                continue;
        	sb.append(xn.toXml(level+1));
        }
        
        //pseudo children
        if(!replacing)
        {
            String trailer = getTrailer(level+1);
            if(!TextUtils.isEmpty(trailer))
            {
            	sb.append(trailer);
            }
        }
        sb.append(lvl);
        sb.append("</");
        sb.append(this.tagName);
        sb.append(">");
        sb.append("\r\n");
        
        return sb.toString();
    }

    public void resolveBaseUrls(String url)
    {
        LinkedList<XmlNode> pending = new LinkedList<>();
        pending.addAll(children);
        // Walks all descendants breadth-first, but not this node itself, rewriting every BaseURL
        // text through resolveUrl against url.
        while(!pending.isEmpty())
        {
            final XmlNode xn = pending.remove(0);
            if("BaseURL".equals(xn.tagName))
                xn.text = resolveUrl(xn.text, url);
            List<XmlNode> chs = xn.children;
            if(chs != null && chs.size() != 0)
                pending.addAll(chs);
        }
    }

    /**
     * Points the node at another base URL: the text of its BaseURL children. Nodes that keep a
     * resolved base URL of their own set that too.
     */
    public void setBaseUrl(String url)
    {
        // Only direct BaseURL children change, and the URL is stored as given, without resolving.
        for(XmlNode xn : children)
        {
            if("BaseURL".equals(xn.tagName))
                xn.text = url;
        }
    }
}
