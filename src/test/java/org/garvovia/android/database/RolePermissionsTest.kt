/*
 * Writes roles and permissions with the database helpers and reads them back as the screens would,
 * on Realm under Robolectric. Each test starts from an empty database.
 */
package org.garvovia.android.database

import io.realm.Realm
import io.realm.RealmList
import org.garvovia.android.database.model.RmPermission
import org.garvovia.android.database.model.RmRolePermissions
import org.garvovia.android.database.model.RmUserRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The role and permissions the splash and the role switch store, as the screens read them back. */
@RunWith(RobolectricTestRunner::class)
class RolePermissionsTest {

    /** Realm's stand-in keeps its rows for the whole run: start as a fresh install. */
    @Before
    fun freshInstall() = Realm.getDefaultInstance().executeTransaction { it.deleteAll() }

    /**
     * Builds a role whose permissions get ids 1, 2, … in order, passing each name as both of its
     * string arguments. Every role built here has the same roleId.
     */
    private fun role(key: String, vararg permissions: String) = RmRolePermissions(
        key = key, roleId = 7,
        permissions = RealmList<RmPermission>().apply { permissions.forEachIndexed { i, p -> add(RmPermission(i + 1, p, p)) } })

    @Test
    fun aStoredRoleIsReadBackAndANewRoleReplacesItsPermissions() {
        // With nothing stored, the role type reads as individual.
        assertEquals("individual", getUserRoleTypeFromDB())

        insertRolePermissionsInDB(role("partner", "create_campaign", "view_tasks"))
        assertEquals("partner", getUserRoleTypeFromDB())
        // True when any one of the names is present: "nothing" is absent but view_tasks is stored.
        assertTrue(checkPermissionExistenceInDB(arrayOf("nothing", "view_tasks")))

        insertRolePermissionsInDB(role("individual", "join_challenge"))
        assertEquals("individual", getUserRoleTypeFromDB())
        // Inserting the new role dropped the partner's permissions, so neither old name is found.
        assertFalse(checkPermissionExistenceInDB(arrayOf("create_campaign", "view_tasks")))
        assertTrue(checkPermissionExistenceInDB(arrayOf("join_challenge")))
    }

    @Test
    fun storedRolesComeBackAsCopiesAndAreReplacedAsAWhole() {
        insertUserRolesInDB(RealmList<RmUserRole>().apply { add(RmUserRole(roleId = 2)); add(RmUserRole(roleId = 5)) })
        insertUserRolesInDB(RealmList<RmUserRole>().apply { add(RmUserRole(roleId = 3)) })
        assertEquals(listOf(3L), fetchUserRolesFromDB()!!.map { it.roleId })
    }
}
