/*
 * Turns free text into a lowercase, hyphen-separated slug: accented letters fold to plain ones, &
 * becomes e, the listed punctuation and spaces become hyphens, and plus signs are dropped.
 */
package br.com.quarerio.android.vodcomponents.app.Utils;

import java.util.Locale;

public class Slug {

    public static String slugTransform(String texto)
    {
        String slug;
        // Locale.ROOT keeps lowercasing the same on every device locale; " Olá Mundo! " becomes
        // "ola-mundo-".
        slug = texto.trim().toLowerCase(Locale.ROOT)
                .replaceAll("[ÃÂÀÁÄãâàáä]","a")
                .replaceAll("[ÊÈÉËêèéë&]","e")
                .replaceAll("[ÎÌÍÏîìíï]","i")
                .replaceAll("[ÕÔÒÓÖõôòóö]","o")
                .replaceAll("[ÛÙÚÜûúùü]","u")
                .replaceAll("[Çç]","c")
                .replaceAll("[Ññ]","n")
                .replaceAll("!","-")
                .replaceAll("[\\´\\`\\?\\!\\@\\#\\$\\%\\¨\\*]","-")
                .replaceAll("[\\(\\)\\=\\{\\}\\[\\]\\~\\^\\]]","-")
                .replaceAll("[\\.\\;\\_\\'\\:\\;]","-")
                .replaceAll("\\+","")
                .replaceAll(" ","-");
        return slug;
    }

}
