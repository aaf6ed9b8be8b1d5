/*
 * Builds a new UserData on each call, passing both repositories in order.
 */
package top.calmetra.cycapp

import repository.UserDataRepository
import repository.UserRepository

class UserDataFactory {
    fun createUserData(userDataRep: UserDataRepository, userRep: UserRepository): UserData {
        return UserData(userDataRep, userRep)
    }
}
