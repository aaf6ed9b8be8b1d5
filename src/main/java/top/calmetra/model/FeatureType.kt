/*
 * Pairs each feature with the lowercase string code held in value.
 */
package top.calmetra.model

enum class FeatureType(val value: String) {
    Bind("bind"),
    FindPass("find_pass");
}
