package app.control.parse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import m.j_2;
import m.s.g_2;
import sk.ixbevel.dsmanager.sdk.model.abs.DsError;

public final class ErrorMessages {
   public static final Map<Integer, String> apiErrors = g_2.A(new j_2[]{new j_2<>(100, "Unknown error"), new j_2<>(101, "No parameter of API, method or version"), new j_2<>(102, "The requested API does not exist"), new j_2<>(103, "The requested method does not exist"), new j_2<>(104, "The requested version does not support the functionality"), new j_2<>(105, "The logged in session does not have permission"), new j_2<>(106, "Session timeout"), new j_2<>(107, "Session interrupted by duplicate login"), new j_2<>(400, "No such account or incorrect password"), new j_2<>(401, "Account disabled"), new j_2<>(402, "Permission denied"), new j_2<>(403, "2-step verification code required"), new j_2<>(404, "Failed to authenticate 2-step verification code"), new j_2<>(405, "DSM portal port invalid"), new j_2<>(406, "2-step verification is mandatory. Please log in to DSM and set up 2-step verification first."), new j_2<>(407, "Maximum number of tries exceeded"), new j_2<>(408, "Password expired, cannot change password"), new j_2<>(409, "Password expired"), new j_2<>(410, "You have to change password"), new j_2<>(411, "Your account is locked")});
   public static final Map<Integer, String> fileErrors = g_2.A(new j_2[]{new j_2<>(400, "Invalid parameter of file operation"), new j_2<>(401, "Unknown error of file operation"), new j_2<>(402, "System is too busy"), new j_2<>(403, "Invalid user does this file operation"), new j_2<>(404, "Invalid group does this file operation"), new j_2<>(405, "Invalid user and group does this file operation"), new j_2<>(406, "Can\u2019t get user/group information from the account server"), new j_2<>(407, "Operation not permitted"), new j_2<>(408, "No such file or directory"), new j_2<>(409, "Non-supported file system"), new j_2<>(410, "Failed to connect internet-based file system (ex: CIFS)"), new j_2<>(411, "Read-only file system"), new j_2<>(412, "Filename too long in the non-encrypted file system"), new j_2<>(413, "Filename too long in the encrypted file system"), new j_2<>(414, "File already exists"), new j_2<>(415, "Disk quota exceeded"), new j_2<>(416, "No space left on device"), new j_2<>(417, "Input/output error"), new j_2<>(418, "Illegal name or path"), new j_2<>(419, "Illegal file name"), new j_2<>(420, "Illegal file name on FAT file system"), new j_2<>(421, "Device or resource busy"), new j_2<>(599, "No such task of the file operation")});
   public static final Map<Integer, String> otherErrors;

   static {
      j_2<Integer, String> unauthorized = new j_2<>(119, "Unauthorized request");
      otherErrors = Collections.singletonMap(unauthorized.c(), unauthorized.d());
   }

   // Collects the messages of every table that knows the code, plus the server's own message.
   public static final String formatError(DsError error) {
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

      DsError.DsErrors details = error.errors;
      if (details != null) {
         String detailMessage = details.msg;
         if (detailMessage != null) {
            errors.add(detailMessage);
         }
      }

      if (errors.isEmpty()) {
         errors.add("Unknown error");
      }

      return errors.isEmpty() ? null : g_2.u(errors, ", ", null, null, 0, null, null, 62);
   }
}
