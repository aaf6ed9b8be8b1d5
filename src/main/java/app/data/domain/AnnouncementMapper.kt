/*
 * Converts an announcement DTO into the domain Announcement model.
 */
package app.data.domain

import app.data.api.dto.AnnouncementDto

/**
 * Mapper: AnnouncementDto -> Announcement
 */
fun AnnouncementDto.toAnnouncement(): Announcement {
    // The DTO's content becomes the summary, while its markdown becomes the full content.
    return Announcement(
        id = id,
        title = title,
        summary = content,
        content = markdown,
        createTimeMillis = createTimeMillis,
        isPinned = isPinned
    )
}
