/*
 * Holds one optional par child and one optional ref child of a seq element; each field stays null
 * when the XML lacks that child.
 */
package br.com.jalvenex.data.player.model;

public class Seq {

    private Par par;

    private Ref ref;

    public Par getPar() {
        return par;
    }

    public Ref getRef() {
        return ref;
    }

    public void setPar(Par par) {
        this.par = par;
    }

    public void setRef(Ref ref) {
        this.ref = ref;
    }

    @Override
    public String toString() {
        return "ClassPojo [par = " + par + ", ref = " + ref + "]";
    }
}
