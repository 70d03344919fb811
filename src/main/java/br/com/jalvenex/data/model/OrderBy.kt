package br.com.jalvenex.data.model

import androidx.annotation.Keep

/**
 * Use for order terms.
 *
 * @param value order by value
 * @param label label shown for the order
 */
@Keep
enum class OrderBy(val value: String?, val label: String) {
    /**
     * ALL is the only entry whose value is null.
     */
    ALL(null, "Mostrar tudo"),
    A_Z("a-z", "A-Z"),
    Z_A("z-a", "Z-A"),
    RELEASE("latest-release", "Lançamentos"),
    ADDED("latest-added", "Adicionados recentemente"),
    OLDEST("oldest-release", "Mais antigos")
}
