/*
 * Checks Gson parsing of MessageTopDetail: plain fields, createdAt as epoch milliseconds from a
 * local time string or a number, and handleContent kept as compact JSON text.
 */
package com.lanlatra.video.modules.user.bean

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.junit.Assert.*
import org.junit.Test
import java.time.LocalDateTime
import java.time.ZoneId

class MessageTopDetailTest {
    private fun parse(json: String) = Gson().fromJson(json, MessageTopDetail::class.java)

    @Test
    fun readsMessage() {
        val d = parse("""{"id":7,"avatar":"a","nickname":"Ann","vodPic":"v","extra":"x","createdAt":"2026-01-02 03:04:05",
            "commentContent":"nice","handleContent":{"text":"hi","n":[1,true]}}""")
        // Built in the JVM's default zone to match how the time string is parsed, so the test
        // holds in any zone.
        val time = LocalDateTime.of(2026, 1, 2, 3, 4, 5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(listOf(7, "a", "Ann", "v", "x", time, "nice", """{"text":"hi","n":[1,true]}"""),
            listOf(d.id, d.avatar, d.nickname, d.vodPic, d.extra, d.createdAt, d.commentContent, d.handleContent))
    }

    @Test
    fun timeAsNullOrNumber() {
        // A JSON null leaves createdAt at 0, and a number is taken as milliseconds unchanged.
        assertEquals(0L, parse("""{"createdAt":null}""").createdAt)
        assertEquals(1700000000000L, parse("""{"createdAt":1700000000000}""").createdAt)
    }

    @Test
    fun malformedTimeFails() {
        assertThrows(JsonSyntaxException::class.java) { parse("""{"createdAt":"yesterday"}""") }
    }
}
