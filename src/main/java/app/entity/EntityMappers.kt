/*
 * Maps stored user entities to domain user info and back, copying each field one to one and
 * rebuilding the nested group object.
 */
package app.entity

import app.data.domain.UserInfo

fun UserEntity.toUser(): UserInfo = UserInfo(
    userId = userId,
    username = username,
    nickname = nickname,
    email = email,
    avatarUrl = avatarUrl,
    group = UserInfo.UserGroup(
        id = group.id,
        name = group.name,
        endTime = group.endTime,
    ),
)

/**
 * The token comes only from the caller, and toUser does not carry it back.
 */
fun UserInfo.toEntity(token: String): UserEntity = UserEntity(
    userId = userId,
    username = username,
    nickname = nickname,
    email = email,
    avatarUrl = avatarUrl,
    group = UserEntity.UserGroupEntity(
        id = group.id,
        name = group.name,
        endTime = group.endTime,
    ),
    token = token,
)
