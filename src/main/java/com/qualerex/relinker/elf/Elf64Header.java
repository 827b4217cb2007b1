/*
 * Reads the fixed fields of a 64-bit ELF file header through an ElfParser, in the byte order the
 * caller passes in, and keeps that parser. The section, program and dynamic getters each build a
 * new 64-bit reader from the same parser and this header, so those readers can use the offsets,
 * sizes and counts stored here.
 */
package com.qualerex.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends Elf.Header {

    private final ElfParser parser;

    public Elf64Header(boolean bigEndian, ElfParser parser) throws IOException {
        this.bigEndian = bigEndian;
        this.parser = parser;

        // An 8-byte buffer is needed because e_phoff and e_shoff are 8-byte offsets in ELF64. The
        // same buffer is reused for the 2-byte reads.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        this.type = parser.readHalf(buffer, 16L);
        // In the ELF64 layout the offsets sit at 32 and 40, which pushes the 2-byte fields to 54
        // through 62, eight bytes later than in ELF32.
        this.phoff = parser.readLong(buffer, 32L);
        this.shoff = parser.readLong(buffer, 40L);
        this.phentsize = parser.readHalf(buffer, 54L);
        this.phnum = parser.readHalf(buffer, 56L);
        this.shentsize = parser.readHalf(buffer, 58L);
        this.shnum = parser.readHalf(buffer, 60L);
        this.shstrndx = parser.readHalf(buffer, 62L);
    }

    @Override
    public Elf.SectionHeader getSectionHeader(int index) throws IOException {
        return new Section64Header(parser, this, index);
    }

    @Override
    public Elf.ProgramHeader getProgramHeader(long index) throws IOException {
        return new Program64Header(parser, this, index);
    }

    @Override
    public Elf.DynamicStructure getDynamicStructure(long addr, int numberOfEntries) throws IOException {
        // The entry count is passed through unchanged; this class does not check it against
        // anything.
        return new Dynamic64Structure(parser, this, addr, numberOfEntries);
    }
}
