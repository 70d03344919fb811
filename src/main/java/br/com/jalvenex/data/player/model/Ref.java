/*
 * Holds one ref element: eleven string attributes kept as raw text, and a list of Param children.
 * Ref$$TypeAdapter fills and writes it through these accessors.
 */
package br.com.jalvenex.data.player.model;

import java.util.List;

public class Ref
{
    private String dur;

    private String security;

    private String src;

    private String ratings;

    private String width;

    private String guid;

    /**
     * Filled from the XML attribute "abstract" and written back under that name.
     */
    private String description;

    private String categories;

    private String title;

    private String type;

    private String height;

    /**
     * Stays null until the first param child is read; after that, each one is appended in document
     * order.
     */
    private List<Param> param;

    public String getDur ()
    {
        return dur;
    }

    public void setDur (String dur)
    {
        this.dur = dur;
    }

    public String getSecurity ()
    {
        return security;
    }

    public void setSecurity (String security)
    {
        this.security = security;
    }

    public String getSrc ()
    {
        return src;
    }

    public void setSrc (String src)
    {
        this.src = src;
    }

    public String getRatings ()
    {
        return ratings;
    }

    public void setRatings (String ratings)
    {
        this.ratings = ratings;
    }

    public String getWidth ()
    {
        return width;
    }

    public void setWidth (String width)
    {
        this.width = width;
    }

    public String getGuid ()
    {
        return guid;
    }

    public void setGuid (String guid)
    {
        this.guid = guid;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getCategories ()
    {
        return categories;
    }

    public void setCategories (String categories)
    {
        this.categories = categories;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public String getType ()
    {
        return type;
    }

    public void setType (String type)
    {
        this.type = type;
    }

    public String getHeight ()
    {
        return height;
    }

    public void setHeight (String height)
    {
        this.height = height;
    }

    public List<Param> getParam ()
    {
        return param;
    }

    /**
     * The given list is stored as is, and the adapter appends to whatever list is stored here, so
     * that list must support add.
     */
    public void setParam (List<Param> param)
    {
        this.param = param;
    }

    @Override
    public String toString()
    {
        // The param list is printed through its own toString, and null fields print as "null".
        return "ClassPojo [dur = "+dur+", security = "+security+", src = "+src+", param = "+param+", ratings = "+ratings+", width = "+width+", guid = "+guid+", description = "+description+", categories = "+categories+", title = "+title+", type = "+type+", height = "+height+"]";
    }
}
