/*
 * Empty abstract base type for video player components, declaring no members.
 */
package app.feature.player.component.video;

public abstract class VideoComponentBase {
}
