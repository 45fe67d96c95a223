/*
 * Stand-in for "smslib", the native library of com.talvonia.view.smsservice.utils.JniUtils (the
 * original library is not part of the project). Built with the machine's gcc during the build and
 * found through java.library.path.
 *
 * comboNew: joins a content string with its check code: content + "|" + CRC-32 of the content's
 *           bytes as 8 lowercase hex digits.
 * checkNew: a string in that form gives its content back when the check code matches, and "" when it
 *           does not. Any other text is read as a trip SMS: "<flight number> <date> <time>" of the
 *           first flight number in it (two letters or a letter and a digit, then 3-4 digits), the
 *           first date (yyyy-MM-dd or M月D日) and the first time (H:mm); "" when it names no flight.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static unsigned long crc32_of(const char *s, size_t n) {
	unsigned long crc = 0xffffffffUL;
	for (size_t i = 0; i < n; i++) {
		crc ^= (unsigned char) s[i];
		for (int k = 0; k < 8; k++)
			crc = (crc >> 1) ^ (0xedb88320UL & (0UL - (crc & 1)));
	}
	return crc ^ 0xffffffffUL;
}

static int is_digit(char c) { return c >= '0' && c <= '9'; }
static int is_upper(char c) { return c >= 'A' && c <= 'Z'; }
static int is_alnum(char c) { return is_digit(c) || is_upper(c) || (c >= 'a' && c <= 'z'); }
static int digits_at(const char *s, int max) { int n = 0; while (n < max && is_digit(s[n])) n++; return n; }

/* Appends len bytes of part to out (with a space before all but the first part). */
static void append(char *out, const char *part, int len) {
	if (len <= 0) return;
	if (*out) strcat(out, " ");
	strncat(out, part, len);
}

static void parse_trip(const char *s, char *out) {
	size_t n = strlen(s);
	const char *flight = NULL, *date = NULL, *time = NULL;
	int flight_len = 0, date_len = 0, time_len = 0;
	for (size_t i = 0; i < n; i++) {
		const char *p = s + i;
		int before = i == 0 || !is_alnum(s[i - 1]);
		if (!flight && before && i + 5 <= n && (is_upper(p[0]) || is_digit(p[0])) && (is_upper(p[1]) || is_digit(p[1]))
				&& (is_upper(p[0]) || is_upper(p[1]))) {
			int d = digits_at(p + 2, 5);
			if ((d == 3 || d == 4) && !is_alnum(p[2 + d])) { flight = p; flight_len = 2 + d; }
		}
		if (!date && (i == 0 || !is_digit(s[i - 1])) && is_digit(p[0])) {
			int y = digits_at(p, 5);
			if (y == 4 && p[4] == '-' && digits_at(p + 5, 3) == 2 && p[7] == '-' && digits_at(p + 8, 3) == 2) {
				date = p; date_len = 10;
			} else if (y <= 2 && strncmp(p + y, "\xe6\x9c\x88", 3) == 0) { /* 月 */
				int d = digits_at(p + y + 3, 3);
				if (d >= 1 && d <= 2 && strncmp(p + y + 3 + d, "\xe6\x97\xa5", 3) == 0) { date = p; date_len = y + 6 + d; } /* 日 */
			}
		}
		if (!time && (i == 0 || !is_digit(s[i - 1])) && is_digit(p[0])) {
			int h = digits_at(p, 3);
			if (h >= 1 && h <= 2 && p[h] == ':' && digits_at(p + h + 1, 3) == 2) { time = p; time_len = h + 3; }
		}
	}
	out[0] = 0;
	if (!flight) return;
	append(out, flight, flight_len);
	append(out, date, date_len);
	append(out, time, time_len);
}

JNIEXPORT jstring JNICALL Java_com_talvonia_view_smsservice_utils_JniUtils_comboNew(JNIEnv *env, jobject self,
		jobject context, jstring content) {
	const char *s = (*env)->GetStringUTFChars(env, content, NULL);
	size_t n = strlen(s);
	char *out = malloc(n + 10);
	sprintf(out, "%s|%08lx", s, crc32_of(s, n));
	(*env)->ReleaseStringUTFChars(env, content, s);
	jstring result = (*env)->NewStringUTF(env, out);
	free(out);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_talvonia_view_smsservice_utils_JniUtils_checkNew(JNIEnv *env, jobject self,
		jobject context, jstring source, jstring url, jstring contentType) {
	const char *s = (*env)->GetStringUTFChars(env, source, NULL);
	size_t n = strlen(s);
	char *out = calloc(n + 3, 1);
	int hex = n >= 9 && s[n - 9] == '|';
	for (size_t i = n - 8; hex && i < n; i++)
		hex = is_digit(s[i]) || (s[i] >= 'a' && s[i] <= 'f');
	if (hex) {
		if (strtoul(s + n - 8, NULL, 16) == crc32_of(s, n - 9))
			strncpy(out, s, n - 9);
	} else {
		parse_trip(s, out);
	}
	(*env)->ReleaseStringUTFChars(env, source, s);
	jstring result = (*env)->NewStringUTF(env, out);
	free(out);
	return result;
}
