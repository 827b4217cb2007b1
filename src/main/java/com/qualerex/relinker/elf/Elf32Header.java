/*
 * Reads the fixed fields of a 32-bit ELF file header through an ElfParser, in the byte order the
 * caller passes in, and keeps that parser. The section, program and dynamic getters each build a
 * new 32-bit reader from the same parser and this header, so those readers can use the offsets,
 * sizes and counts stored here.
 */
package com.qualerex.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends Elf.Header {

    private final ElfParser parser;

    public Elf32Header(boolean bigEndian, ElfParser parser) throws IOException {
        this.bigEndian = bigEndian;
        this.parser = parser;

        // One 4-byte buffer is reused for every read below, which covers the widest field read
        // here (a 4-byte ELF32 word). It is ordered to match the file's declared endianness.
        ByteBuffer halfBuffer = ByteBuffer.allocate(4);
        halfBuffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Offsets follow the ELF32 header layout: e_type at 16, e_phoff at 28 and e_shoff at 32 as
        // 4-byte words, then the 2-byte halves e_phentsize through e_shstrndx at 42, 44, 46, 48
        // and 50.
        this.type = parser.readHalf(halfBuffer, 16L);
        this.phoff = parser.readWord(halfBuffer, 28L);
        this.shoff = parser.readWord(halfBuffer, 32L);
        this.phentsize = parser.readHalf(halfBuffer, 42L);
        this.phnum = parser.readHalf(halfBuffer, 44L);
        this.shentsize = parser.readHalf(halfBuffer, 46L);
        this.shnum = parser.readHalf(halfBuffer, 48L);
        this.shstrndx = parser.readHalf(halfBuffer, 50L);

    }

    @Override
    public Elf.SectionHeader getSectionHeader(int index) throws IOException {
        // No header is cached, so each call builds a fresh reader for the given index.
        return new Section32Header(parser, this, index);
    }

    @Override
    public Elf.ProgramHeader getProgramHeader(long index) throws IOException {
        return new Program32Header(parser, this, index);
    }

    @Override
    public Elf.DynamicStructure getDynamicStructure(long dvmbase, int size) throws IOException {
        return new Dynamic32Structure(parser, this, dvmbase, size);
    }
}
