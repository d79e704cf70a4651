package sk.ixbevel.dsmanager.db

import app.db.LoginDatabase
import f.w.j_2

/**
 * Abstract: joins j_2 with the LoginDatabase contract and adds no members.
 */
abstract class DbImpl : j_2(), LoginDatabase
