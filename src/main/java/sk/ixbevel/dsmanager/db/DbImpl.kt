/*
 * Room database base class that also implements the LoginDatabase interface.
 */
package sk.ixbevel.dsmanager.db

import app.db.LoginDatabase
import androidx.room.RoomDatabase

abstract class DbImpl : RoomDatabase(), LoginDatabase
