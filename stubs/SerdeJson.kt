// Stand-in for the outside JSON serde runtime, handing on to Gson's streaming reader and writer.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.*
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.StringWriter

data class JsonSerialName(val name: String) : FieldTrait

private val SdkFieldDescriptor.serialName get() = traits.filterIsInstance<JsonSerialName>().first().name

class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val buffer = StringWriter()
    private val writer = JsonWriter(buffer)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { writer.beginObject() }
    override fun endStruct() { writer.endObject() }
    override fun toByteArray(): ByteArray = writer.flush().let { buffer.toString().toByteArray() }

    override fun field(descriptor: SdkFieldDescriptor, value: String) { writer.name(descriptor.serialName).value(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) { writer.name(descriptor.serialName).value(value) }
    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        writer.name(descriptor.serialName).beginArray()
        block()
        writer.endArray()
    }
    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        writer.name(descriptor.serialName).beginObject()
        block()
        writer.endObject()
    }
    override fun serializeString(value: String) { writer.value(value) }
    override fun entry(key: String, value: String) { writer.name(key).value(value) }
}

class JsonDeserializer(payload: ByteArray) : Deserializer, ElementIterator, EntryIterator {
    private val reader = JsonReader(payload.inputStream().reader())

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        reader.beginObject()
        return object : FieldIterator, PrimitiveDeserializer by this@JsonDeserializer {
            override fun findNextFieldIndex(): Int? {
                if (!reader.hasNext()) return null.also { reader.endObject() }
                val name = reader.nextName()
                // A name that is not in the descriptor yields fields.size here, while the real
                // JSON deserializer returns its UNKNOWN_FIELD constant, so a caller's
                // unknown-field branch sees a different index.
                return descriptor.fields.find { it.serialName == name }?.index ?: descriptor.fields.size
            }
            override fun skipValue() = reader.skipValue()
        }
    }
    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator = apply { reader.beginArray() }
    override fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator = apply { reader.beginObject() }

    override fun hasNextElement() = reader.hasNext() || false.also { reader.endArray() }
    override fun hasNextEntry() = reader.hasNext() || false.also { reader.endObject() }
    override fun key(): String = reader.nextName()
    override fun nextHasValue() = reader.peek() != JsonToken.NULL
    override fun deserializeString(): String = reader.nextString()
    override fun deserializeBoolean() = reader.nextBoolean()
    override fun deserializeNull(): Nothing? = reader.nextNull().let { null }
}
