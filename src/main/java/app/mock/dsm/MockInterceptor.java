/*
 * Answers OkHttp calls locally with canned web API replies instead of sending them to a server.
 * intercept waits a random 0 to 499 ms, then hands the request to the shared MockResponder, which
 * picks a reply text by the first two path segments, the HTTP method, the POST body or the api,
 * method and type query parameters. Most replies are fixed strings, but the storage and
 * utilization replies splice in numbers from the static Fluctuator and LongFluctuator fields; each
 * of these returns its current value and then moves it a random step within its bounds, so
 * successive polls show drifting temperatures, loads and traffic. Those fields are static and
 * shared by every interceptor instance, so their state carries from one call to the next for the
 * life of the class. Every reply, matched or not, leaves through responseHeaders as a 200 OK
 * response carrying a copy of the static default headers and a body typed with jsonMediaType.
 */
package app.mock.dsm;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Interceptor providing mock HTTP API response for DemoDSM
 */
public final class MockInterceptor implements Interceptor {

    /**
     * Single shared responder used by every intercept call. It is created before jsonMediaType and
     * defaultHeaders are assigned further down, which works because its constructor reads neither
     * and mockResponse only runs once class initialization has finished.
     */
    public static final MockResponder Companion = new MockResponder(null);
    /**
     * Defaults 12 sets bits 4 and 8, so the 0 min and max arguments are replaced and each int
     * fluctuator here ranges over 10 to 100 with its own ratio. cpuLoad feeds user_load and
     * memoryUsage feeds real_usage in the utilization reply.
     */
    public static Fluctuator cpuLoad = new Fluctuator(21, 0.4f, 0, 0, 12);
    public static Fluctuator memoryUsage = new Fluctuator(40, 0.4f, 0, 0, 12);
    /**
     * The starting 480 lies below the 502 floor. The first fluctuate returns 480 unchanged, then
     * draws nextLong(408, 552) and coerces it into 502 to 551, so the value is inside the bounds
     * from the second call on. txBytes and rxBytes fill the network tx and rx fields.
     */
    public static LongFluctuator txBytes = new LongFluctuator(480L, 0.15f, 502L, 7000000000L);
    public static LongFluctuator rxBytes = new LongFluctuator(720L, 0.15f, 502L, 7000000000L);
    /**
     * Drive temperatures move by ratio 0.02: from 36 the middle band is nextInt(35, 38), so one
     * call changes the temperature by at most one degree. These feed the temp fields of the
     * storage reply.
     */
    public static Fluctuator drive1Temp = new Fluctuator(36, 0.02f, 0, 0, 12);
    public static Fluctuator drive2Temp = new Fluctuator(49, 0.02f, 0, 0, 12);

    public MockInterceptor() {
    }

    /**
     * Intercept the chain and return the custom response
     * @param chain intercept chain
     * @return response
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The request is only read and answered here; chain.proceed is never called, so nothing
        // goes on to later interceptors or the network.
        Request request = chain.request();
        try {
            // random delay of up to half a second before answering
            Thread.sleep(Random.Default.nextLong(0L, 500L));
        } catch (InterruptedException e) {
            // Thread.sleep clears the interrupt status when it throws, and the
            // InterruptedException itself escapes through rethrow even though intercept declares
            // only IOException.
            throw rethrow(e);
        }
        // All interceptor instances share this responder and the static fluctuators it reads.
        return Companion.mockResponse(request);
    }

    /**
     * Rethrows the given throwable unchanged, also when it is a checked exception
     * that the overridden method does not declare.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, which lets the compiler accept a
        // checked throwable here. The cast is erased at run time, so the original object is thrown
        // as is and the method never returns normally; its RuntimeException return type lets
        // callers write throw rethrow(e) to end the block.
        throw (T) thrown;
    }

    /**
     * Regularly fluctuate numbers between specified bounds
     * @param value initial value
     * @param ratio how much to fluctuate
     * @param min minimal value
     * @param max maximum value
     */
    public static final class Fluctuator {

        /**
         * Current value and the only mutable field; it is replaced on each fluctuate call and
         * returned by the following call.
         */
        public int value;
        public final float ratio;
        public final int min;
        public final int max;

        // set bits 2, 4 and 8 of defaults replace ratio, min and max with 0.1, 10 and 100
        public Fluctuator(int value, float ratio, int min, int max, int defaults) {
            // The replacements happen before the fields are assigned, so the final fields hold the
            // defaults and the passed arguments are discarded. The initial value is never checked
            // against min and max.
            if ((defaults & 2) != 0) {
                ratio = 0.1f;
            }

            if ((defaults & 4) != 0) {
                min = 10;
            }

            if ((defaults & 8) != 0) {
                max = 100;
            }

            this.value = value;
            this.ratio = ratio;
            this.min = min;
            this.max = max;
        }

        /**
         * Firstly return the current value, then generate its new random version
         * @return current value before the update
         */
        public final int fluctuate() {
            // The old value is what the caller gets, so the first call returns the constructor
            // value and each draw only shows up on the next call.
            int oldValue = value;
            int newValue;
            if (oldValue == min) {
                // When the value sits exactly on min, the band is pushed upward to three times the
                // ratio. With min 10 and ratio 0.4 the call is nextInt(10, 22), which gives 10 to
                // 21 because the upper bound is excluded.
                // A band too narrow to reach above min (a small ratio) still reaches one above it.
                newValue = Random.Default.nextInt(oldValue, Math.max(oldValue + 2, (int) (oldValue * 3 * ratio + oldValue)));
            } else if (oldValue == max) {
                // At max the band lies below the value, three times the ratio wide, and the
                // excluded upper bound keeps the draw below max. For 100 and 0.4 the call is
                // nextInt(-20, 100), whose low results the coerceIn below lifts to min. A ratio of
                // 0 would make both bounds equal, and nextInt then throws
                // IllegalArgumentException.
                newValue = Random.Default.nextInt((int) (oldValue - oldValue * 3 * ratio), oldValue);
            } else {
                // Between the bounds the band is symmetric, and the int cast truncates both ends
                // toward zero. For value 21 and ratio 0.4 the call is nextInt(12, 29), which gives
                // 12 to 28.
                // A band too narrow to reach above the value (a small ratio) still reaches one above it.
                newValue = Random.Default.nextInt((int) (oldValue - oldValue * ratio), Math.max(oldValue + 2, (int) (oldValue * ratio + oldValue)));
            }
            // coerceIn clamps the draw into min..max, which keeps the wide bands above in range; a
            // value clamped onto a bound selects that bound's branch on the next call.
            value = RangesKt.coerceIn(newValue, min, max);
            return oldValue;
        }
    }

    /**
     * Fluctuating long number generator, kept between 502 and 7000000000 with a ratio of 0.15;
     * only the initial value is taken from the constructor
     * @param value initial value
     */
    public static final class LongFluctuator {

        public long value;

        public LongFluctuator(long value, float ratio, long min, long max) {
            this.value = value;
        }

        /**
         * Firstly return the current value, then generate its new random version
         * @return current value before the update
         */
        public final long fluctuate() {
            // A long times a float is computed in float, so every band bound below is a float
            // result cast back to long. Floats between about 4300000000 and 8600000000 are spaced
            // 512 apart, so bounds near the 7000000000 ceiling are rounded to multiples of 512.
            long oldValue = this.value;
            long newValue;
            // On the floor the band reaches up three times the ratio: from 502 the call is
            // nextLong(502, 727), giving 502 to 726.
            if (oldValue == 502L) {
                long randomValue = Random.Default.nextLong(oldValue, (long) (3 * oldValue * 0.15F + oldValue));
                newValue = RangesKt.coerceIn(randomValue, 502L, 7000000000L);
            } else if (oldValue == 7000000000L) {
                long randomValue = Random.Default.nextLong((long) (oldValue - 3 * oldValue * 0.15F), oldValue);
                newValue = RangesKt.coerceIn(randomValue, 502L, 7000000000L);
            } else {
                // Otherwise the band is 15 percent each way: from 720 it is nextLong(612, 828),
                // giving 612 to 827, before coercion into 502..7000000000.
                long randomValue = Random.Default.nextLong((long) (oldValue - oldValue * 0.15F), (long) (oldValue * 0.15F + oldValue));
                newValue = RangesKt.coerceIn(randomValue, 502L, 7000000000L);
            }
            this.value = newValue;
            // As in Fluctuator, the caller receives the value from before this draw.
            return oldValue;
        }
    }

    /**
     * Defines responses for the current mocked server
     */
    public static final class MockResponder {

        /**
         * The marker argument is ignored; the only instance is built with null for Companion.
         */
        public MockResponder(DefaultConstructorMarker marker) {
        }

        /**
         * Requests are matched in a fixed order: POSTs to entry.cgi with a body come first, then
         * the chain of path and query checks, where the first matching branch wins. Anything
         * unmatched gets an empty body, still with status 200.
         */
        public final Response mockResponse(Request request) throws IOException {
            new Headers.Builder();
            Protocol protocol = Protocol.HTTP_1_1;
            // newBuilder copies the shared immutable defaultHeaders, so anything added for one
            // response stays out of the next.
            Headers.Builder headersBuilder = defaultHeaders.newBuilder();
            HttpUrl url = request.url();
            // Only the first two path segments count, so extra trailing segments still match. A
            // URL with fewer than two segments makes get(1) throw IndexOutOfBoundsException before
            // any matching.
            String path = url.pathSegments().get(0) + "/" + url.pathSegments().get(1);

            String responseText;

            if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(request.method(), "POST")) {
                RequestBody requestBody = request.body();
                // contentLength returns -1 when the length is unknown, and the body may be null.
                // Both cases fail the test against 0, so such POSTs fall through to the query
                // parameter checks below.
                if ((requestBody != null ? requestBody.contentLength() : 0L) > 0L) {
                    Buffer requestBuffer = new Buffer();
                    RequestBody bodyToWrite = request.body();
                    if (bodyToWrite != null) {
                        bodyToWrite.writeTo(requestBuffer);
                    }

                    // readUtf8 drains the buffer into a string that is searched case sensitively
                    // for this exact substring. The two form fields must therefore appear adjacent
                    // and in this order; a body with them in another order gets the empty object
                    // instead.
                    if (StringsKt.contains(requestBuffer.readUtf8(), "api=SYNO.Core.User&method=list", false)) {
                        responseText = "{\"data\":{\"offset\":0,\"total\":4,\"users\":[{\"description\":\"Alex Sample\",\"email\":\"alex@mail.example\",\"expired\":\"now\",\"name\":\"alex\"},{\"description\":\"Maria Tester\",\"email\":\"maria@mail.example\",\n\"expired\":\"normal\",\"name\":\"maria\"},{\"description\":\"Chris Demo\",\"email\":\"chris.demo@mail.example\",\"expired\":\"normal\",\"name\":\"cdemo\"},{\"description\":\"Guest\",\"email\":\"\",\"expired\":\n\"now\",\"name\":\"guest\"}]},\"success\":true}";
                        return responseHeaders(responseText, protocol, request, headersBuilder);
                    }

                    // Any other non-empty POST body to entry.cgi gets an empty JSON object, and
                    // the query parameter table below is never consulted for it.
                    responseText = "{}";
                    return responseHeaders(responseText, protocol, request, headersBuilder);
                }
            }

            // Each branch compares queryParameter values, which are the first value for that name,
            // or null when the name is absent. areEqual treats null as unequal to the literal, so
            // a missing parameter just fails the branch, and any extra parameters are ignored.
            if (Intrinsics.areEqual(path, "webapi/query.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.API.Info") && Intrinsics.areEqual(url.queryParameter("method"), "query") && Intrinsics.areEqual(url.queryParameter("query"), "SYNO.API.Auth")) {
                responseText = "{\"data\":{\"SYNO.API.Auth\":{\"maxVersion\":6,\"minVersion\":1,\"path\":\"auth.cgi\"}},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.Desktop.SessionData") && Intrinsics.areEqual(url.queryParameter("method"), "getjs")) {
                // The session reply is JavaScript text, not JSON, yet it goes out with the same
                // JSON media type as every other reply.
                responseText = "SYNO.SDS.Session = {\n   \"SynohdpackStatus\" : true,\n   \"buildphase\" : \"GM\",\n   \"configured\" : true,\n   \"diskless\" : false,\n   \"dsm_http_port\" : 5000,\n   \"dsm_https_port\" : 5001,\n   \"enable_http_negotiate\" : false,\n   \"enable_syno_token\" : \"yes\",\n   \"fullversion\" : \"1610701504\",\n   \"hostname\" : \"DemoDSM\",\n   \"isLogined\" : true,\n   \"lang\" : \"enu\",\n   \"login_background_color\" : \"#FFFFFF\",\n   \"login_background_enable\" : false,\n   \"login_background_ext\" : \".jpg\",\n   \"login_background_hd_enable\" : false,\n   \"login_background_pos\" : \"center\",\n   \"login_background_seq\" : 0,\n   \"login_background_type\" : \"fromDS\",\n   \"login_enable_fp\" : 0,\n   \"login_logo_enable\" : false,\n   \"login_logo_ext\" : \".jpg\",\n   \"login_logo_pos\" : \"center\",\n   \"login_logo_seq\" : 0,\n   \"login_only_bgcolor\" : false,\n   \"login_style\" : \"tpl1\",\n   \"login_version_logo\" : false,\n   \"oidc_sso_enable\" : false,\n   \"public_access\" : false,\n   \"sso_appid\" : \"\",\n   \"sso_default_login\" : false,\n   \"sso_server\" : \"\",\n   \"sso_support\" : false,\n   \"version\" : \"1610701504\"\n}\n;\n(function(name, value){\tvar argv = arguments;\tvar argc = arguments.length;\tvar expires = (argc > 2) ? argv[2] : null;\tvar path = (argc > 3) ? argv[3] : '/';\tvar domain = \n(argc > 4) ? argv[4] : null;\tvar secure = (argc > 5) ? argv[5] : false;\tdocument.cookie = name + '=' + escape(value) + ((expires === null) ? '' : ('; expires=' + \nexpires.toGMTString())) + ((path === null) ? '' : ('; path=' + path)) + ((domain === null) ? '' : ('; domain=' + domain)) + ((secure === true) ? '; secure' : '');})('id', \n'fUfoGwd2dLpSAVNLC1O0R6QG6U');";
            } else if (Intrinsics.areEqual(path, "webapi/auth.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.API.Auth") && Intrinsics.areEqual(url.queryParameter("method"), "login")) {
                // Login succeeds with the same sid whatever account or password the query carries,
                // since only api and method are checked.
                responseText = "{\"data\":{\"sid\":\"generatedSid\"},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.System") && Intrinsics.areEqual(url.queryParameter("method"), "info") && Intrinsics.areEqual(url.queryParameter("type"), "storage")) {
                // drive1Temp and drive2Temp each advance one step per storage request, and the
                // numbers appended are their values from before that step.
                StringBuilder storageJson = (new StringBuilder()).append("\n                    {\"data\":{\"hdd_info\":[{\"capacity\":\"3000592982016\",\"diskPath\":\"/dev/sda\",\"diskType\":\"SATA\",\"diskno\":\"Drive 1\",\"ebox_order\":0,\"model\":\"ST4010VN100-1GJ196      \",\"order\":1, \n                    \"overview_status\":\"normal\",\"pciSlot\":-1,\"portType\":\"normal\",\"status\":\"normal\",\"temp\":");
                storageJson = storageJson.append(drive1Temp.fluctuate()).append(",\"testing_progress\":\"\",\"testing_type\":\"\",\"volume\":\"reuse_1\"},\n                    {\"capacity\":\"3000592982016\",\n                    \"diskPath\":\"/dev/sdb\",\"diskType\":\"SATA\",\"diskno\":\"Drive 2\",\"ebox_order\":0,\"model\":\"WD10VFRF-68EUYN1        \",\"order\":2,\"overview_status\":\"normal\",\"pciSlot\":-1,\n                    \"portType\":\"normal\",\"status\":\"normal\",\"temp\":").append(drive2Temp.fluctuate());
                responseText = storageJson.append(",\"testing_progress\":\"\",\"testing_type\":\"\",\"volume\":\"reuse_1\"}],\"vol_info\":[{\"desc\":\"\",\"inode_free\":\n                    \"182765152\",\n                    \"inode_total\":\"182845440\"\n                    ,\"name\":\"volume_1\",\"status\":\"normal\",\"total_size\":\"2948636082176\",\"used_size\":\"2304961617920\",\"volume\":\"volume_1\"}]},\"success\":true}\n                    ").toString();

                // trimIndent drops the blank first and last lines and the common leading
                // indentation that the literal's embedded line breaks carry.
                responseText = StringsKt.trimIndent(responseText);
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.System") && Intrinsics.areEqual(url.queryParameter("method"), "info")) {
                responseText = "{\"data\":{\"cpu_clock_speed\":1497,\"cpu_cores\":\"1\",\"cpu_family\":\"Celeron\",\"cpu_series\":\"J3455\",\"cpu_vendor\":\"INTEL\",\"enabled_ntp\":true,\"firmware_date\":\"2019/08/19\",\"firmware_ver\":\n\"DSM 6.2.2-24922 Update 3\",\"model\":\"DemoDSM\",\"ntp_server\":\"time.google.com\",\"ram_size\":1024,\"rp1\":1,\"rp2\":1,\"serial\":\"SN01e10a\",\"support_esata\":\"no\",\"support_rp\":true,\n\"time\":\"2021-01-15 11:09:00\",\"time_zone\":\"Amsterdam\",\"time_zone_desc\":\"(GMT+01:00) Amsterdam, Berlin, Rome, Stockholm, Vienna\",\"up_time\":\"815:7:47\",\"usb_dev\":[]},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.System.Status") && Intrinsics.areEqual(url.queryParameter("method"), "get")) {
                // Constant reply; unlike the storage and utilization branches it reads no
                // fluctuator, so every call returns the same text.
                responseText = "{\"data\":{\"is_system_crashed\":false,\"upgrade_ready\":false},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.CurrentConnection") && Intrinsics.areEqual(url.queryParameter("method"), "list")) {
                responseText = "{\"data\":{\"items\":[{\"can_be_kicked\":true,\"descr\":\"DiskStation Manager\",\"from\":\"203.0.113.38\",\"pid\":1,\"time\":\"2021/01/15 11:08:59\",\"type\":\"HTTP/HTTPS\",\"user_can_be_disabled\":true,\n\"who\":\"Alex\"}],\"systime\":\"Fri Jan 15 11:09:03 2021\\n\",\"total\":1},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.Package") && Intrinsics.areEqual(url.queryParameter("method"), "list")) {
                responseText = "{\"data\":{\"packages\":[{\"additional\":{\"autoupdate\":false,\"beta\":false,\"ctl_uninstall\":true,\"description\":\"Text Editor provides you with extensive editing features to handle plain \ntext files, such as programming scripts and HTML files, directly in DSM.\",\"distributor\":\"\",\"dsm_apps\":\"SYNO.TextEditor.Application\",\"install_type\":\"\",\"installed_info\":{\"is_brick\":\nfalse,\"path\":\"/volume1/@appstore/TextEditor\"},\"is_uninstall_pages\":false,\"maintainer\":\"Synology Inc.\",\"report_beta_url\":\"\",\"silent_upgrade\":true,\"startable\":true,\"status\":\n\"running\",\"support_center\":true},\"id\":\"TextEditor\",\"name\":\"Text Editor\",\"version\":\"1.2.3-0029\"},{\"additional\":{\"autoupdate\":false,\"beta\":false,\"ctl_uninstall\":true,\"description\"\n:\"Storage Analyzer allows you to have a quick glance at the overall usage trends of your Synology NAS, create and manage tasks to analyze storage spaces, and generate detailed\n reports on volume usage.\",\"distributor\":\"\",\"dsm_apps\":\"SYNO.SDS.StorageAnalyzer.Application\",\"install_type\":\"\",\"installed_info\":{\"is_brick\":false,\"path\":\"/volume1/@appstore/\n StorageAnalyzer\"},\"is_uninstall_pages\":false,\"maintainer\":\"Synology Inc.\",\"report_beta_url\":\"\",\"silent_upgrade\":true,\"startable\":true,\"status\":\"running\",\"support_center\":true},\n \"id\":\"StorageAnalyzer\",\"name\":\"Storage Analyzer\",\"version\":\"2.0.1-0208\"},{\"additional\":{\"autoupdate\":false,\"beta\":false,\"ctl_uninstall\":true,\"description\":\"OAuth Service is an \n open standard protocol for account authorization and authentication. It allows resource owners to authorize third-party access to their server resources without sharing their \n credentials. The package adopts OAuth 2.0 standard.\",\"distributor\":\"Synology Inc.\",\"dsm_apps\":\"SYNO.SDS.OAuthService.Instance\",\"install_type\":\"system\",\"installed_info\":{\"is_brick\"\n :false,\"path\":\"/usr/local/packages/@appstore/OAuthService\"},\"is_uninstall_pages\":false,\"maintainer\":\"Synology Inc.\",\"report_beta_url\":\"\",\"silent_upgrade\":true,\"startable\":true,\n \"status\":\"running\",\"support_center\":true},\"id\":\"OAuthService\",\"name\":\"OAuth Service\",\"version\":\"1.0.4-0030\"},{\"additional\":{\"autoupdate\":false,\"beta\":false,\"ctl_uninstall\":\n false,\"description\":\"Synology Universal Search is a powerful search tool for your Synology NAS. In one search, you can find matched items from photos to notes. You can also \n index folders to provide precise and prompt search results by filename or file content. With Synology Universal Search, everything on your Synology NAS is just a few clicks away.\"\n ,\"distributor\":\"\",\"dsm_apps\":\"SYNO.Finder.Application SYNO.Finder.Tray.FileIndex.Instance\",\"install_type\":\"system\",\"installed_info\":{\"is_brick\":false,\"path\":\"/usr/local/packages\n /@appstore/SynoFinder\"},\"is_uninstall_pages\":false,\"maintainer\":\"Synology Inc.\",\"report_beta_url\":\"\",\"silent_upgrade\":true,\"startable\":false,\"status\":\"running\",\"support_center\":\n true},\"id\":\"SynoFinder\",\"name\":\"Universal Search\",\"version\":\"1.5.0-0305\"},{\"additional\":{\"autoupdate\":false,\"beta\":false,\"ctl_uninstall\":true,\"description\":\"Log Center offers an\n  easy solution for gathering and displaying log messages from network devices. It provides you with a centralized log management interface and the flexible search function to \n  help you find the useful information efficiently.\",\"distributor\":\"\",\"dsm_apps\":\"SYNO.SDS.LogCenter.Instance SYNO.SDS.LogCenter.Application\",\"install_type\":\"\",\"installed_info\":\n  {\"is_brick\":false,\"path\":\"/volume1/@appstore/LogCenter\"},\"is_uninstall_pages\":false,\"maintainer\":\"Synology Inc.\",\"report_beta_url\":\"\",\"silent_upgrade\":true,\"startable\":true,\n  \"status\":\"running\",\"support_center\":true},\"id\":\"LogCenter\",\"name\":\"Log Center\",\"version\":\"1.1.9-0147\"},{\"additional\":{\"autoupdate\":false,\"beta\":false,\"ctl_uninstall\":false,\n  \"description\":\"File Station is the centralized file management tool for your Synology NAS. Through File Station, you can manage and search files/folders, view files of various \n  types, share private files with external users, mount remote folders and virtual drives for access, and do much more!\",\"distributor\":\"\",\"dsm_apps\":\"SYNO.SDS.App.FileStation3.\n  Instance\",\"install_type\":\"system\",\"installed_info\":{\"is_brick\":false,\"path\":\"/usr/local/packages/@appstore/FileStation\"},\"is_uninstall_pages\":false,\"maintainer\":\"Synology Inc.\"\n  ,\"report_beta_url\":\"\",\"silent_upgrade\":true,\"startable\":false,\"status\":\"running\",\"support_center\":true},\"id\":\"FileStation\",\"name\":\"File Station\",\"version\":\"1.2.5-0269\"},\n  {\"additional\":{\"autoupdate\":false,\"beta\":false,\"ctl_uninstall\":true,\"description\":\"Docker is a lightweight virtualization application that gives you the ability to run thousands\n   of containers created by developers from all over the world on DSM. The hugely popular built-in image repository, Docker Hub, allows you to find shared applications from other \n   talented developers.\",\"distributor\":\"Synology Inc.\",\"dsm_apps\":\"SYNO.SDS.Docker.Application\",\"install_type\":\"\",\"installed_info\":{\"is_brick\":false,\"path\":\"/volume1/@appstore/\n   Docker\"},\"is_uninstall_pages\":true,\"maintainer\":\"Docker Inc.\",\"report_beta_url\":\"\",\"silent_upgrade\":true,\"startable\":true,\"status\":\"running\",\"support_center\":true},\"id\":\"Docker\"\n   ,\"name\":\"Docker\",\"version\":\"18.09.0-0513\"},{\"additional\":{\"autoupdate\":false,\"beta\":false,\"ctl_uninstall\":true,\"description\":\"With Audio Station and its mobile app DS audio, \n   you can enjoy high-quality playback, listen to radios, manage your music collection, create personal playlist, and share with friends anywhere.\",\"distributor\":\"\",\"dsm_apps\":\n   \"SYNO.SDS.AudioStation.Application\",\"install_type\":\"\",\"installed_info\":{\"is_brick\":false,\"path\":\"/volume1/@appstore/AudioStation\"},\"is_uninstall_pages\":false,\"maintainer\":\n   \"Synology Inc.\",\"report_beta_url\":\"\",\"silent_upgrade\":true,\"startable\":true,\"status\":\"running\",\"support_center\":true},\"id\":\"AudioStation\",\"name\":\"Audio Station\",\"version\":\n   \"6.5.5-3374\"}],\"total\":8},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.SyslogClient.Log") && Intrinsics.areEqual(url.queryParameter("method"), "list")) {
                responseText = "{\"data\":{\"errorCount\":0,\"infoCount\":30,\"items\":[{\"descr\":\"VPN profile [OpenVPNWithConf] was created.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\n\"2020/12/29 17:55:31\",\"who\":\"admin\"},{\"descr\":\"VPN profile [Connection] was created.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/29 17:54:35\",\n\"who\":\"admin\"},{\"descr\":\"Local UPS was plugged in.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 12:00:39\",\"who\":\"SYSTEM\"},{\"descr\":\n\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 12:00:33\",\"who\":\"SYSTEM\"},{\"descr\":\"Package [Docker] has been \nsuccessfully updated.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 11:58:30\",\"who\":\"admin\"},{\"descr\":\"Package [Storage Analyzer] has been \nsuccessfully updated.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 11:57:42\",\"who\":\"admin\"},{\"descr\":\"Package [Audio Station] has been \nsuccessfully updated.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 11:57:28\",\"who\":\"admin\"},{\"descr\":\"Package [Log Center] has been \nsuccessfully updated.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 11:56:34\",\"who\":\"admin\"},{\"descr\":\"Package [Universal Search] has been \nsuccessfully updated.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 11:55:53\",\"who\":\"admin\"},{\"descr\":\"Local UPS was plugged in.\",\"level\":\n\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 11:46:36\",\"who\":\"SYSTEM\"},{\"descr\":\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\",\n\"orginalLogType\":\"system\",\"time\":\"2020/12/12 11:46:30\",\"who\":\"SYSTEM\"},{\"descr\":\"IP address [169.254.5.255] and subnet mask [255.255.0.0] were assigned to the DHCP client on \n[LAN 1].\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 11:44:30\",\"who\":\"SYSTEM\"},{\"descr\":\"Local UPS was plugged in.\",\"level\":\"info\",\"logtype\"\n:\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/12 11:43:50\",\"who\":\"SYSTEM\"},{\"descr\":\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\"\n,\"time\":\"2020/12/12 11:43:44\",\"who\":\"SYSTEM\"},{\"descr\":\"IP address [169.254.5.255] and subnet mask [255.255.0.0] were assigned to the DHCP client on [LAN 1].\",\"level\":\"info\",\n\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/11 12:01:46\",\"who\":\"SYSTEM\"},{\"descr\":\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\n\"system\",\"time\":\"2020/12/11 12:01:01\",\"who\":\"SYSTEM\"},{\"descr\":\"IP address [169.254.5.255] and subnet mask [255.255.0.0] were assigned to the DHCP client on [LAN 1].\",\"level\":\n\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/12/08 13:21:08\",\"who\":\"SYSTEM\"},{\"descr\":\"Local UPS was plugged in.\",\"level\":\"info\",\"logtype\":\"System\",\n\"orginalLogType\":\"system\",\"time\":\"2020/12/08 13:20:29\",\"who\":\"SYSTEM\"},{\"descr\":\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\n\"2020/12/08 13:20:23\",\"who\":\"SYSTEM\"},{\"descr\":\"Local UPS was plugged in.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/10/31 22:28:26\",\"who\":\"SYSTEM\"}\n,{\"descr\":\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/10/31 22:28:20\",\"who\":\"SYSTEM\"},{\"descr\":\"Local UPS was plugged in.\n\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/10/09 10:05:04\",\"who\":\"SYSTEM\"},{\"descr\":\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\",\n\"orginalLogType\":\"system\",\"time\":\"2020/10/09 10:04:58\",\"who\":\"SYSTEM\"},{\"descr\":\"IP address [169.254.5.255] and subnet mask [255.255.0.0] were assigned to the DHCP client on \n[LAN 1].\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/10/09 10:01:15\",\"who\":\"SYSTEM\"},{\"descr\":\"Local UPS was plugged in.\",\"level\":\"info\",\"logtype\":\n\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/10/09 10:00:36\",\"who\":\"SYSTEM\"},{\"descr\":\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\n\"time\":\"2020/10/09 10:00:30\",\"who\":\"SYSTEM\"},{\"descr\":\"Local UPS was plugged in.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/09/17 09:49:42\",\"who\":\n\"SYSTEM\"},{\"descr\":\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/09/17 09:49:36\",\"who\":\"SYSTEM\"},{\"descr\":\"Clear [System].\"\n,\"level\":\"info\",\"logtype\":\"System\",\"orginalLogType\":\"system\",\"time\":\"2020/06/25 09:47:01\",\"who\":\"Robin\"},{\"descr\":\"Clear [Connection].\",\"level\":\"info\",\"logtype\":\"System\",\n\"orginalLogType\":\"system\",\"time\":\"2020/06/25 09:47:01\",\"who\":\"Robin\"}],\"total\":30,\"warnCount\":0},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.TaskScheduler") && Intrinsics.areEqual(url.queryParameter("method"), "list")) {
                responseText = "{\"data\":{\"tasks\":[{\"action\":\"Run: # comment\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\"enable\":false,\"id\":3,\"name\":\"TestTask\",\"next_trigger_time\":\"2021-01-15 15:00\",\"owner\"\n:\"kim\",\"type\":\"script\"},{\"action\":\"Run: #test\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\"enable\":false,\"id\":4,\"name\":\"Task 4 Daily\",\"next_trigger_time\":\"2021-01-15 17:37\"\n,\"owner\":\"kim\",\"type\":\"script\"},{\"action\":\"Run: #\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\"enable\":false,\"id\":10,\"name\":\"Task 10\",\"next_trigger_time\":\"2021-01-16 00:00\"\n,\"owner\":\"Robin\",\"type\":\"script\"},{\"action\":\"Stop service: \\\"Text Editor\\\"\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\"enable\":true,\"id\":8,\"name\":\"Task 8 Service Disable\"\n,\"next_trigger_time\":\"2021-01-16 10:04\",\"owner\":\"root\",\"type\":\"service\"},{\"action\":\"Start service: \\\"Text Editor\\\"\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\"enable\":true,\n\"id\":9,\"name\":\"Task 9 Service enable\",\"next_trigger_time\":\"2021-01-16 10:05\",\"owner\":\"root\",\"type\":\"service\"},{\"action\":\"Run: #\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\n\"enable\":true,\"id\":6,\"name\":\"Task 6\",\"next_trigger_time\":\"2021-01-16 21:00\",\"owner\":\"root\",\"type\":\"script\"},{\"action\":\"Quick test on all supported drives\",\"app_name\":\"S.M.A.R.T. \nTest\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\"enable\":true,\"id\":2,\"name\":\"Auto S.M.A.R.T. Test\",\"next_trigger_time\":\"2021-01-23 00:00\",\"owner\":\"root\",\"type\":\"custom\"},\n{\"action\":\"Run: #\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\"enable\":false,\"id\":5,\"name\":\"Task 5 Monthly\",\"next_trigger_time\":\"2021-02-14 17:00\",\"owner\":\"root\",\"type\":\n\"script\"},{\"action\":\"Empty Recycle Bin: \\\"TestSharedFolder\\\"\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\"enable\":true,\"id\":7,\"name\":\"Task 7 Recycle bin\",\"next_trigger_time\"\n:\"2025-01-22 00:00\",\"owner\":\"root\",\"type\":\"recycle\"},{\"action\":\"User-defined script\",\"can_delete\":true,\"can_edit\":true,\"can_run\":true,\"enable\":true,\"id\":1000,\"name\":\"Triggered task\"\n,\"next_trigger_time\":\"bootup\",\"owner\":\"kim\",\"type\":\"event_script\"}],\"total\":10},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.System.Utilization") && Intrinsics.areEqual(url.queryParameter("method"), "get") && Intrinsics.areEqual(url.queryParameter("type"), "current")) {
                StringBuilder utilizationJson = (new StringBuilder()).append("\n                    {\"data\":{\"cpu\":{\"15min_load\":27,\"1min_load\":62,\"5min_load\":42,\"device\":\"System\",\"other_load\":0,\"system_load\":0,\"user_load\":");
                // The fluctuators are called while the string is built, in text order, so cpuLoad
                // and memoryUsage each advance once per utilization request.
                utilizationJson = utilizationJson.append(cpuLoad.fluctuate()).append("},\"disk\":{\"disk\":[{\"device\":\n                    \"sda\", \"display_name\":\"Drive 1\",\"read_access\":0,\"read_byte\":0,\"type\":\"internal\",\"utilization\":0,\"write_access\":2,\"write_byte\":19387},{\"device\":\"sdb\",\"display_name\":\"Drive 2\",\n                    \"read_access\":0,\"read_byte\":0,\"type\":\"internal\",\"utilization\":0,\"write_access\":0,\"write_byte\":0},{\"device\":\"sdc\",\"display_name\":\"Drive 3\",\"read_access\":0,\"read_byte\":0,\n                    \"type\":\"internal\",\"utilization\":0,\"write_access\":0,\"write_byte\":0},{\"device\":\"sdd\",\"display_name\":\"Drive 4\",\"read_access\":0,\"read_byte\":0,\"type\":\"internal\",\"utilization\":0,\n                    \"write_access\":0,\"write_byte\":0},{\"device\":\"sde\",\"display_name\":\"Drive 5\",\"read_access\":0,\"read_byte\":0,\"type\":\"internal\",\"utilization\":0,\"write_access\":0,\"write_byte\":0}],\n                    \"total\":{\"device\":\"total\",\"read_access\":0,\"read_byte\":0,\"utilization\":0,\"write_access\":2,\"write_byte\":19387}},\"lun\":[{\"device\":\"LUN-2\",\n                    \"path\":\"/config/target/core/fileio_0/LUN_a1ff37bb-1107-4197-bf26-9d94be9915ea\",\"queue_exe\":0,\"queue_que\":0,\"queue_wbk\":128,\"read_avg_cmd_size\":0,\"read_avg_latency\":0,\n                    \"read_bytes\":0,\"read_cmd_count\":0,\"rx_avg_latency\":0,\"total_cmd_count\":0,\"total_io_latency\":0,\"total_iops\":0,\"total_throughput\":0,\"tx_avg_latency\":0,\"type\":\"\",\n                    \"uuid\":\"a1ff37bb-1107-4197-bf26-9d94be9915ea\",\"write_avg_cmd_size\":0,\"write_avg_latency\":0,\"write_bytes\":0,\"write_cmd_count\":0},{\"device\":\"LUN-1\",\"path\":\"/config/target/core/\n                    fileio_0/LUN_946bce30-e8bf-4e13-8685-781a1d0489db\",\"queue_exe\":0,\"queue_que\":0,\"queue_wbk\":128,\"read_avg_cmd_size\":0,\"read_avg_latency\":0,\"read_bytes\":0,\"read_cmd_count\":0,\n                    \"rx_avg_latency\":0,\"total_cmd_count\":0,\"total_io_latency\":0,\"total_iops\":0,\"total_throughput\":0,\"tx_avg_latency\":0,\"type\":\"\",\"uuid\":\"946bce30-e8bf-4e13-8685-781a1d0489db\",\n                    \"write_avg_cmd_size\":0,\"write_avg_latency\":0,\"write_bytes\":0,\"write_cmd_count\":0}],\"memory\":{\"avail_real\":234652,\"avail_swap\":2709496,\"buffer\":38664,\"cached\":413188,\"device\":\n                    \"Memory\",\"memory_size\":1048576,\"real_usage\":").append(memoryUsage.fluctuate());
                // rxBytes and txBytes are each called twice, so the total entry and the eth0 entry
                // get consecutive values of the same counter rather than equal ones.
                String rawJson = utilizationJson.append(",\"si_disk\":0,\"so_disk\":0,\"swap_usage\":0,\"total_real\":1020740,\"total_swap\":2709496},\"network\":[{\"device\":\n                    \"total\",\"rx\":").append(rxBytes.fluctuate()).append(",\"tx\":").append(txBytes.fluctuate()).append("},{\"device\":\"eth0\",\"rx\":").append(rxBytes.fluctuate()).append(",\"tx\":").append(txBytes.fluctuate()).append("}],\"space\":\n                    {\"total\":{\"device\":\"total\",\"read_access\":0,\"read_byte\":0, \"utilization\":0, \"write_access\":0, \"write_byte\":0}, \"volume\":[{\"device\":\"sdb1\",\"display_name\":\"volume1\",\"read_access\":\n                    0,\"read_byte\":0,\"utilization\":0,\"write_access\":0,\"write_byte\":0},{\"device\":\"sdc1\",\"display_name\":\"volume2\",\n                    \"read_access\":0,\"read_byte\":0,\"utilization\":0,\"write_access\":0,\"write_byte\":0},{\"device\":\"sdd1\",\"display_name\":\"volume3\",\"read_access\":0,\"read_byte\":0,\"utilization\":0,\n                    \"write_access\":0,\"write_byte\":0},{\"device\":\"sde1\",\"display_name\":\"volume4\",\"read_access\":0,\"read_byte\":0,\"utilization\":0,\"write_access\":0,\"write_byte\":0}]},\"time\":1610705454},\n                    \"success\":true}\n                    ").toString();

                // Same trimIndent step as in the storage reply, applied after all fluctuator
                // values are in place.
                responseText = StringsKt.trimIndent(rawJson);
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.ExternalDevice.UPS") && Intrinsics.areEqual(url.queryParameter("method"), "get")) {
                responseText = "{\"data\":{\"ACL_enable\":false,\"ACL_list\":[],\"charge\":0,\"delay_time\":-1,\"enable\":false,\"manufacture\":\"\",\"mode\":\"SLAVE\",\"model\":\"\",\"net_server_ip\":\"\",\"runtime\":0,\"shutdown_device\":\nfalse,\"snmp_auth\":false,\"snmp_auth_key\":false,\"snmp_auth_type\":\"\",\"snmp_community\":\"\",\"snmp_mib\":\"\",\"snmp_privacy\":false,\"snmp_privacy_key\":false,\"snmp_privacy_type\":\"\",\n\"snmp_server_ip\":\"\",\"snmp_user\":\"\",\"snmp_version\":\"\",\"status\":\"usb_ups_status_unknown\",\"usb_ups_connect\":false},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.ExternalDevice.Storage.USB") && Intrinsics.areEqual(url.queryParameter("method"), "list")) {
                // The USB storage device list is always empty.
                responseText = "{\"data\":{\"devices\":[]},\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.Network.Ethernet") && Intrinsics.areEqual(url.queryParameter("method"), "list")) {
                responseText = "{\"data\":[{\"block\":0,\"dns\":\"192.168.1.1\",\"duplex\":false,\"enable_ha_ip\":false,\"enable_vlan\":false,\"gateway\":\"192.168.1.1\",\"ha_local_ip\":\"\",\"ha_local_mask\":\"\",\"ifname\":\"eth0\",\"ip\":\n\"192.168.1.251\",\"ipv6\":[\"fe80::11:32ff:fe2b:3913/64\"],\"is_default_gateway\":false,\"is_main_ha_ip\":false,\"mask\":\"255.255.255.0\",\"mtu\":1500,\"mtu_config\":1500,\"nat\":false,\"speed\":0,\n\"status\":\"connected\",\"type\":\"lan\",\"use_dhcp\":true,\"vlan_id\":0}],\"success\":true}";
            } else if (Intrinsics.areEqual(path, "webapi/entry.cgi") && Intrinsics.areEqual(url.queryParameter("api"), "SYNO.Core.System") && Intrinsics.areEqual(url.queryParameter("method"), "info") && Intrinsics.areEqual(url.queryParameter("type"), "storage")) {
                responseText = "{\"data\":{\"hdd_info\":[{\"capacity\":\"3000592982016\",\"diskPath\":\"/dev/sda\",\"diskType\":\"SATA\",\"diskno\":\"Drive 1\",\"ebox_order\":0,\"model\":\"ST3000VN000-1HJ166      \",\"order\":1,\n\"overview_status\":\"normal\",\"pciSlot\":-1,\"portType\":\"normal\",\"status\":\"normal\",\"temp\":36,\"testing_progress\":\"\",\"testing_type\":\"\",\"volume\":\"reuse_1\"},{\"capacity\":\"3000592982016\",\n\"diskPath\":\"/dev/sdb\",\"diskType\":\"SATA\",\"diskno\":\"Drive 2\",\"ebox_order\":0,\"model\":\"WD30EFRX-68EUZN0        \",\"order\":2,\"overview_status\":\"normal\",\"pciSlot\":-1,\"portType\":\"normal\",\n\"status\":\"normal\",\"temp\":39,\"testing_progress\":\"\",\"testing_type\":\"\",\"volume\":\"reuse_1\"}],\"vol_info\":[{\"desc\":\"\",\"inode_free\":\"182765152\",\"inode_total\":\"182845440\",\"name\":\"volume_1\"\n,\"status\":\"normal\",\"total_size\":\"2948636082176\",\"used_size\":\"2304961617920\",\"volume\":\"volume_1\"}]},\"success\":true}";
            } else {
                // Unmatched requests are printed to standard output through the request's
                // toString, then answered with an empty 200 body rather than an error status.
                System.out.println((Object) "Mock not found");
                String reqText = request.toString();
                System.out.println((Object) reqText);
                responseText = "";
            }
            // The GET-style branches and the unmatched case join here; only the two POST replies
            // return earlier.
            return responseHeaders(responseText, protocol, request, headersBuilder);
        }

        /**
         * Wraps the response text into a successful response with the default headers
         */
        private Response responseHeaders(String responseText, Protocol protocol, Request request, Headers.Builder headersBuilder) {
            // When the media type carries a charset, that charset encodes the body. Otherwise
            // UTF-8 is used and appended to the type, so the declared charset and the bytes agree.
            MediaType mt = jsonMediaType;
            Charset charset = Charsets.UTF_8;
            if (mt != null) {
                Charset charset1 = mt.charset((Charset) null);
                if (charset1 == null) {
                    mt = MediaType.get(mt + "; charset=utf-8");
                } else {
                    charset = charset1;
                }
            }

            // writeString encodes the whole text, and the length passed on is the buffer's byte
            // size, so multi-byte characters are counted correctly.
            Buffer bodyBuffer = (new Buffer()).writeString(responseText, 0, responseText.length(), charset);
            // The body's content type and length are set here. The header set copied from
            // defaultHeaders has no Content-Length and is not adjusted to match.
            ResponseBody body = ResponseBody.create(bodyBuffer, mt, bodyBuffer.size());
            if (request != null) {
                // Status 200 with message OK is fixed for every reply, matched or not.
                // Response.Builder needs request, protocol, code and message set before build.
                return new Response.Builder().request(request).protocol(protocol).message("OK").code(200).headers(headersBuilder.build()).body(body).build();
            } else {
                // Reaching this throws IllegalStateException instead of returning a response.
                throw new IllegalStateException("request == null".toString());
            }
        }
    }

    /**
     * The charset parameter is quoted. OkHttp's MediaType parser accepts quoted parameter values,
     * so charset() reads it as UTF-8 in responseHeaders.
     */
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=\"UTF-8\"");
    /**
     * Assigned in the static block below; mockResponse copies it with newBuilder for each reply.
     */
    public static final Headers defaultHeaders;

    // every header is checked by name and value before it is added
    static {
        Headers.Builder builder = new Headers.Builder();
        // This Content-Type text matches jsonMediaType, so the header and the body's media type
        // name the same type and charset.
        builder.add("Content-Type", "application/json; charset=\"UTF-8\"");
        builder.add("Transfer-Encoding", "chunked");
        builder.add("Connection", "keep-alive");
        builder.add("Keep-Alive", "timeout=20");
        builder.add("Cache-Control", "max-age=0, no-cache, no-store, must-revalidate");
        builder.add("Pragma", "no-cache");
        builder.add("Expires", "0");
        // build produces an immutable Headers, which is why each response copies it with
        // newBuilder instead of adding to it directly.
        defaultHeaders = builder.build();
    }
}
