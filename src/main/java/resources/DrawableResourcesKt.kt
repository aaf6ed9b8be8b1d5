/*
 * Declares four drawable accessors on Res.drawable, each a lazy property that builds its
 * DrawableResource on first read and reuses it afterwards. Every resource has a single
 * ResourceItem with no qualifiers, so the same file serves all locales, themes and densities.
 */
package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

public val Res.drawable.anime4k_sample: DrawableResource by lazy {
      buildAnime4kSample()
    }

/**
 * The id joins the "drawable:" prefix with the name. The -1L offset and size mean the whole file
 * at the path is read, rather than a slice of it.
 */
private fun buildAnime4kSample(): DrawableResource = DrawableResource(
      "drawable:anime4k_sample",
      setOf(ResourceItem(
            emptySet(),
            "composeResources/cyc.core.resources/drawable/anime4k_sample.webp",
            -1L,
            -1L,
          )),
    )

public val Res.drawable.emoji_crying_face: DrawableResource by lazy {
      buildEmojiCryingFace()
    }

private fun buildEmojiCryingFace(): DrawableResource = DrawableResource(
      "drawable:emoji_crying_face",
      setOf(ResourceItem(
            emptySet(),
            "composeResources/cyc.core.resources/drawable/emoji_crying_face.webp",
            -1L,
            -1L,
          )),
    )

public val Res.drawable.profile_background_light: DrawableResource by lazy {
      buildProfileBackgroundLight()
    }

/**
 * Unlike the other three, which point to WebP files, this background points to a PNG file.
 */
private fun buildProfileBackgroundLight(): DrawableResource = DrawableResource(
      "drawable:profile_background_light",
      setOf(ResourceItem(
            emptySet(),
            "composeResources/cyc.core.resources/drawable/profile_background_light.png",
            -1L,
            -1L,
          )),
    )

public val Res.drawable.unknown_avatar: DrawableResource by lazy {
      buildUnknownAvatar()
    }

private fun buildUnknownAvatar(): DrawableResource = DrawableResource(
      "drawable:unknown_avatar",
      setOf(ResourceItem(
            emptySet(),
            "composeResources/cyc.core.resources/drawable/unknown_avatar.webp",
            -1L,
            -1L,
          )),
    )
