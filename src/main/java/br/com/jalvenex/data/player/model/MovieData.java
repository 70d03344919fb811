/*
 * Holds a parsed smil root: the xmlns attribute text and the head and body child objects, each
 * null until set. MovieData$$TypeAdapter fills it and reads it through these accessors.
 */
package br.com.jalvenex.data.player.model;

public class MovieData
{
    private Head head;

    private String xmlns;

    private Body body;

    public Head getHead ()
    {
        return head;
    }

    public void setHead (Head head)
    {
        this.head = head;
    }

    public String getXmlns ()
    {
        return xmlns;
    }

    public void setXmlns (String xmlns)
    {
        this.xmlns = xmlns;
    }

    public Body getBody ()
    {
        return body;
    }

    public void setBody (Body body)
    {
        this.body = body;
    }

    @Override
    public String toString()
    {
        // Null parts print as "null".
        return "ClassPojo [head = "+head+", xmlns = "+xmlns+", body = "+body+"]";
    }
}
