/*
 * Names the five filter categories that NavExtend maps to its option lists.
 */
package top.calmetra.model

enum class NavType {
    Class,
    Area,
    Lang,
    Year,
    Order
}
