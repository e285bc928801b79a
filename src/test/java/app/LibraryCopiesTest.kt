/*
 * Runs four computing copies in the app package against fixed inputs and checks exact outputs: the
 * shape of a generated FID, the protobuf bytes from EncoderRegistry, the JSON body from
 * GsonConverterFactory, and the step order of MigrationRunner. Each test builds its own
 * collaborators inline and shares nothing with the others, so the tests can run in any order.
 */
package app

import androidx.datastore.core.DataMigration
import androidx.datastore.core.MigrationRunner
import androidx.datastore.core.MigrationUpdateApi
import app.encoding.EncoderRegistry
import app.encoding.MapEntryEncoder
import app.gson.GsonConverterFactory
import app.installation.FidGenerator
import app.payload.Payload
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.util.AbstractMap
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** The library copies that compute something: FID, protobuf encoding, Gson request body, DataStore migrations. */
@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {

    @Test
    fun fidIs22UrlSafeCharactersWithHeaderNibble() {
        val fid = FidGenerator.generateFid()
        // first byte 0111xxxx: its top six bits give c, d, e or f
        assertTrue(fid, Regex("[c-f][A-Za-z0-9_-]{21}").matches(fid))
    }

    @Test
    fun payloadEncodesToProtobufBytes() {
        // Each descriptor carries only a protobuf tag, so the names never reach the output; only
        // tags 1 and 2 appear in the bytes.
        fun field(name: String, tag: Int) =
            FieldDescriptor.builder(name).withProperty(AtProtobuf.builder().tag(tag).build()).build()
        // Encoders are chosen by the written object's class: Payload uses the lambda, and the
        // SimpleEntry added under tag 2 goes to MapEntryEncoder, which writes its key and value as
        // nested fields 1 and 2.
        val encoders = hashMapOf<Class<*>, ObjectEncoder<*>>(
            Payload::class.java to ObjectEncoder<Payload> { _, ctx ->
                ctx.add(field("name", 1), "tv").add(field("entry", 2), AbstractMap.SimpleEntry("k", 7))
            },
            AbstractMap.SimpleEntry::class.java to MapEntryEncoder()
        )
        val out = ByteArrayOutputStream()
        // No value encoders are registered, because the second map is empty.
        EncoderRegistry(encoders, HashMap<Any, Any>(), EncoderRegistry.Builder.instance).encode(Payload(), out)
        // 1: "tv"; 2: nested entry {1: "k", 2: 7}
        val expected = intArrayOf(0x0A, 2, 't'.code, 'v'.code, 0x12, 5, 0x0A, 1, 'k'.code, 0x10, 7)
        // Every expected int is below 0x80, so narrowing it to a byte loses nothing. The 5 after
        // 0x12 is the nested entry's length, counting the five bytes 0x0A, 1, 'k', 0x10 and 7.
        assertArrayEquals(expected.map { it.toByte() }.toByteArray(), out.toByteArray())
    }

    /**
     * The expected JSON lists title before count, the order of the constructor parameters.
     */
    data class Item(val title: String, val count: Int)

    @Test
    fun requestConverterWritesJsonBody() {
        /**
         * Retrofit refuses to build without a base URL. The test only converts a value, so nothing
         * is ever sent to localhost.
         */
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
        /**
         * Empty annotation arrays stand for an unannotated parameter and method. The !! fails the
         * test if the factory offers no converter for Item.
         */
        val body = GsonConverterFactory(Gson())
            .requestBodyConverter(Item::class.java, arrayOf(), arrayOf(), retrofit)!!
            .convert(Item("News", 2)) as RequestBody
        /**
         * writeTo copies the body's bytes into an Okio Buffer, and readUtf8 reads them back as
         * text.
         */
        val buffer = Buffer().also { body.writeTo(it) }
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        assertEquals("""{"title":"News","count":2}""", buffer.readUtf8())
    }

    @Test
    fun migrationsRunInOrderThenCleanUps() = runBlocking {
        val log = mutableListOf<String>()
        // Each migration appends "+name" to the data and logs the step; runs fixes what
        // shouldMigrate answers.
        fun migration(name: String, runs: Boolean) = object : DataMigration<String> {
            override suspend fun shouldMigrate(currentData: String) = runs
            override suspend fun migrate(currentData: String) = "$currentData+$name".also { log += "migrate $name" }
            override suspend fun cleanUp() { log += "cleanUp $name" }
        }
        var stored = "v1"
        // updateData feeds the stored value to the transform and stores the result, so the data
        // goes "v1", then "v1+a", skips b, and ends as "v1+a+c".
        val api = object : MigrationUpdateApi<String> {
            override suspend fun updateData(transform: suspend (t: String) -> String) = transform(stored).also { stored = it }
        }
        MigrationRunner.runMigrations(listOf(migration("a", true), migration("b", false), migration("c", true)), api)
        assertEquals("v1+a+c", stored)
        // Every cleanUp comes after all migrations have run, and only for migrations that ran, so
        // b logs nothing at all.
        assertEquals(listOf("migrate a", "migrate c", "cleanUp a", "cleanUp c"), log)
    }
}
