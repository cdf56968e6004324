package app.hpack

import app.huffman.HuffmanNode
import java.io.EOFException
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.buffer

class HpackReader(source: HeaderSource) {

  /**
   * The total count of dynamic table entries, which isn't necessarily the number of entries in
   * [dynamicTable].
   */
  var headerCount = 0
  var dynamicTableByteCount = 0
  var headerTableSizeSetting: Int = 4096
  val headerList = ArrayList<Header>()
  val source: BufferedSource = source.buffer()
  var dynamicTable = arrayOfNulls<Header>(8)

  /** Entries are filled from the end of [dynamicTable] towards its start. */
  var nextHeaderIndex = dynamicTable.size - 1

  fun evictToRecoverBytes(bytesToRecover: Int): Int {
      var entriesToEvict = 0
      if (bytesToRecover <= 0) {
          return entriesToEvict
      }

      var i = dynamicTable.size - 1
      var bytesToRecover = bytesToRecover
      while (i >= nextHeaderIndex && bytesToRecover > 0) {
        val toEvict = dynamicTable[i]!!
        bytesToRecover -= toEvict.hpackSize
        dynamicTableByteCount -= toEvict.hpackSize
        headerCount--
        entriesToEvict++
        i--
      }
      System.arraycopy(
        dynamicTable,
        nextHeaderIndex + 1,
        dynamicTable,
        nextHeaderIndex + 1 + entriesToEvict,
        headerCount
      )
      nextHeaderIndex += entriesToEvict
    return entriesToEvict
  }

  @Throws(IOException::class)
  fun getTableEntry(index: Int): ByteString {
    if (index >= 0 && index <= StaticTable.entries.size - 1) {
      return StaticTable.entries[index].name
    }
    val dynamicTableIndex = nextHeaderIndex + 1 + (index - StaticTable.entries.size)
    if (dynamicTableIndex >= 0 && dynamicTableIndex < dynamicTable.size) {
      return dynamicTable[dynamicTableIndex]!!.name
    }
    throw IOException("Header index too large " + (index + 1))
  }

  fun insertIntoDynamicTable(entry: Header) {
    headerList.add(entry)

    val delta = entry.hpackSize

    // if the new header is too big, drop all entries.
    if (delta > headerTableSizeSetting) {
      dynamicTable.fill(null)
      nextHeaderIndex = dynamicTable.size - 1
      headerCount = 0
      dynamicTableByteCount = 0
      return
    }

    // Evict headers to the required length.
    val bytesToRecover = dynamicTableByteCount + delta - headerTableSizeSetting
    evictToRecoverBytes(bytesToRecover)

    if (headerCount + 1 > dynamicTable.size) { // Need to grow the dynamic table.
        val doubled = arrayOfNulls<Header>(dynamicTable.size * 2)
        dynamicTable.copyInto(doubled, dynamicTable.size, 0, dynamicTable.size)
        nextHeaderIndex = dynamicTable.size - 1
        dynamicTable = doubled
    }
    val index = nextHeaderIndex--
    dynamicTable[index] = entry
    headerCount++
    dynamicTableByteCount += delta
  }

  /** Reads a byte string header name or value, optionally using Huffman encoding.  */
  @Throws(EOFException::class)
  fun readByteString(): ByteString {
    val firstByte = source.readByte().toInt()
    val huffmanDecode = (firstByte and 0x80) == 0x80 // 1NNNNNNN
    val length = readInt(firstByte and 0xff, 127).toLong()

    if (huffmanDecode) {
      val decoded = Buffer()
      val root = Huffman.root
      var node = root
      var code = 0
      var codeBits = 0
      var read = 0L
      while (read < length) {
        val byteIn = source.readByte().toInt() and 0xff
        code = (code shl 8) or byteIn
        codeBits += 8
        while (codeBits >= 8) {
          val children = node.children as Array<HuffmanNode?>?
          node = children!![(code ushr (codeBits - 8)) and 0xff]!!
          if (node.children == null) {
            // Terminal node: emit its symbol and restart at the root.
            decoded.writeByte(node.symbol)
            codeBits -= node.terminalBits
            node = root
          } else {
            codeBits -= 8
          }
        }
        read++
      }
      // Decode the remaining bits that don't fill a whole byte.
      while (codeBits > 0) {
        val children = node.children as Array<HuffmanNode?>?
        val child = children!![(code shl (8 - codeBits)) and 0xff]!!
        if (child.children != null || child.terminalBits > codeBits) {
          break
        }
        decoded.writeByte(child.symbol)
        codeBits -= child.terminalBits
        node = root
      }
      return decoded.readByteString(decoded.size)
    }
    return source.readByteString(length)
  }

  /**
   * Reads an integer in HPACK encoding.
   */
  @Throws(EOFException::class)
  fun readInt(firstByte: Int, prefixMask: Int): Int {
    val prefix = firstByte and prefixMask
    if (prefix < prefixMask) {
      return prefix // This was a single byte value.
    }

    // This is a multibyte value. Read 7 bits at a time.
    var result = prefixMask.toLong()
    var shift = 0
    while (true) {
      if (shift > 28) {
        throw EOFException("HPACK integer too large")
      }
      val b = source.readByte().toInt()

      if ((b and 0x80) != 0) { // Continuation bit set.
        result += (b and 0x7f).toLong() shl shift // Accumulate last seven bits.
        shift += 7
        if (result > Int.MAX_VALUE) {
          throw EOFException("HPACK integer too large")
        }
      } else {
        result += (b and 0xff).toLong() shl shift // Final byte.
        if (result > Int.MAX_VALUE) {
          throw EOFException("HPACK integer too large")
        }
        break
      }
    }
    return result.toInt()
  }
}
