/*
 * Marshals gRPC messages with Java object serialization, using a prototype value only to learn the
 * type to cast back to.
 */
package zb

import io.grpc.MethodDescriptor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The marshaller of [a]'s type: a message crosses the wire by Java serialization. */
class b_2<T : Any>(@JvmField val a: T) : MethodDescriptor.Marshaller<T> {
    override fun stream(value: T): InputStream {
        val bytes = ByteArrayOutputStream()
        // The whole object is written to memory first; a value that is not Serializable throws
        // NotSerializableException.
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return ByteArrayInputStream(bytes.toByteArray())
    }

    /**
     * Reads exactly one object and casts it to a's runtime class, throwing ClassCastException for
     * any other class.
     */
    override fun parse(stream: InputStream): T = a.javaClass.cast(ObjectInputStream(stream).readObject())
}
