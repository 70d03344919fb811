/*
 * Holds one par element's children: an image stream, a text stream and the object read from the
 * "switch" tag, each null until set. Par$$TypeAdapter fills and reads it through these accessors.
 */
package br.com.jalvenex.data.player.model;

public class Par
{
    private Imagestream imagestream;

    /**
     * Holds the object read from, and written back to, the "switch" element.
     */
    private Sswith sswith;

    private Textstream textstream;

    public Imagestream getImagestream ()
    {
        return imagestream;
    }

    public void setImagestream (Imagestream imagestream)
    {
        this.imagestream = imagestream;
    }

    public Sswith getSswith ()
    {
        return sswith;
    }

    public void setSswith (Sswith sswith)
    {
        this.sswith = sswith;
    }

    public Textstream getTextstream ()
    {
        return textstream;
    }

    public void setTextstream (Textstream textstream)
    {
        this.textstream = textstream;
    }

    @Override
    public String toString()
    {
        // Null children print as "null".
        return "ClassPojo [textstream = "+textstream+", Sswith = "+sswith+", imagestream = "+imagestream+"]";
    }
}
