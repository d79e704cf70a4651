/*
 * Builds a readable message for a DsError by looking up its numeric code in three fixed tables and
 * adding the server's own detail text. The tables overlap, so one code can produce several
 * messages, all joined into one string.
 */
package app.control.parse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import sk.ixbevel.dsmanager.sdk.model.abs.DsError;

public final class ErrorMessages {
   /**
    * Holds API and login messages keyed by code; codes 400 through 411 also appear in fileErrors.
    */
   public static final Map<Integer, String> apiErrors = MapsKt.mapOf(new Pair[]{new Pair<>(100, "Unknown error"), new Pair<>(101, "No parameter of API, method or version"), new Pair<>(102, "The requested API does not exist"), new Pair<>(103, "The requested method does not exist"), new Pair<>(104, "The requested version does not support the functionality"), new Pair<>(105, "The logged in session does not have permission"), new Pair<>(106, "Session timeout"), new Pair<>(107, "Session interrupted by duplicate login"), new Pair<>(400, "No such account or incorrect password"), new Pair<>(401, "Account disabled"), new Pair<>(402, "Permission denied"), new Pair<>(403, "2-step verification code required"), new Pair<>(404, "Failed to authenticate 2-step verification code"), new Pair<>(405, "DSM portal port invalid"), new Pair<>(406, "2-step verification is mandatory. Please log in to DSM and set up 2-step verification first."), new Pair<>(407, "Maximum number of tries exceeded"), new Pair<>(408, "Password expired, cannot change password"), new Pair<>(409, "Password expired"), new Pair<>(410, "You have to change password"), new Pair<>(411, "Your account is locked")});
   /**
    * Holds file-operation messages; for codes 400 through 411 formatError lists both this message
    * and the apiErrors one.
    */
   public static final Map<Integer, String> fileErrors = MapsKt.mapOf(new Pair[]{new Pair<>(400, "Invalid parameter of file operation"), new Pair<>(401, "Unknown error of file operation"), new Pair<>(402, "System is too busy"), new Pair<>(403, "Invalid user does this file operation"), new Pair<>(404, "Invalid group does this file operation"), new Pair<>(405, "Invalid user and group does this file operation"), new Pair<>(406, "Can\u2019t get user/group information from the account server"), new Pair<>(407, "Operation not permitted"), new Pair<>(408, "No such file or directory"), new Pair<>(409, "Non-supported file system"), new Pair<>(410, "Failed to connect internet-based file system (ex: CIFS)"), new Pair<>(411, "Read-only file system"), new Pair<>(412, "Filename too long in the non-encrypted file system"), new Pair<>(413, "Filename too long in the encrypted file system"), new Pair<>(414, "File already exists"), new Pair<>(415, "Disk quota exceeded"), new Pair<>(416, "No space left on device"), new Pair<>(417, "Input/output error"), new Pair<>(418, "Illegal name or path"), new Pair<>(419, "Illegal file name"), new Pair<>(420, "Illegal file name on FAT file system"), new Pair<>(421, "Device or resource busy"), new Pair<>(599, "No such task of the file operation")});
   public static final Map<Integer, String> otherErrors;

   static {
      // Holds a single fixed entry in an immutable map.
      otherErrors = Collections.singletonMap(119, "Unauthorized request");
   }

   // Collects the messages of every table that knows the code, plus the server's own message.
   public static final String formatError(DsError error) {
      // Messages keep a fixed order: API, then file, then other, then the server detail.
      List errors = (List)(new ArrayList());
      if (apiErrors.containsKey(error.code)) {
         String apiMessage = apiErrors.get(error.code);
         if (apiMessage != null) {
            errors.add(apiMessage);
         }
      }

      if (fileErrors.containsKey(error.code)) {
         String fileMessage = fileErrors.get(error.code);
         if (fileMessage != null) {
            errors.add(fileMessage);
         }
      }

      if (otherErrors.containsKey(error.code)) {
         String otherMessage = otherErrors.get(error.code);
         if (otherMessage != null) {
            errors.add(otherMessage);
         }
      }

      // The details object may be null; when present, its msg comes last, after every table
      // message.
      DsError.DsErrors details = error.errors;
      if (details != null) {
         String detailMessage = details.msg;
         if (detailMessage != null) {
            errors.add(detailMessage);
         }
      }

      // This guarantees at least one entry, so the null branch of the return below is never taken.
      if (errors.isEmpty()) {
         errors.add("Unknown error");
      }

      // A limit of -1 joins every entry with ", ". For example, code 400 with detail msg "x" gives
      // "No such account or incorrect password, Invalid parameter of file operation, x", and an
      // unknown code with no details gives "Unknown error".
      return errors.isEmpty() ? null : CollectionsKt.joinToString(errors, ", ", "", "", -1, "...", null);
   }
}
