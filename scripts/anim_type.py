#!/usr/bin/env python3
"""Moves the anim resources of the app package from a spare type id to type 1 in a resource apk.

The app's R classes hold its anim ids as 0x7f01xxxx. Debian's aapt (aapt1) refuses any type but attr at
type 1, so resources.sh has it build the anims at a spare type id, with type 1 left empty, and this script
then renumbers them: the type chunks, the type name, and every reference to them in the resource table
and in the compiled XML files. Generated R.java files under the given folder follow.
usage: anim_type.py APK SPARE_TYPE GEN_DIR"""
import struct, sys, zipfile, os, re

apk, spare, gen = sys.argv[1], int(sys.argv[2], 16), sys.argv[3]
REF_TYPES = (0x01, 0x02, 0x07, 0x08)   # reference, attribute, dynamic reference, dynamic attribute
old, new = (0x7f << 24) | (spare << 16), 0x7f010000

def remap(v):
    return new | (v & 0xffff) if v & 0xffff0000 == old else v

def fix_value(b, off):
    if b[off + 3] in REF_TYPES:
        struct.pack_into('<I', b, off + 4, remap(struct.unpack_from('<I', b, off + 4)[0]))

def fix_type(b, off):
    ident, flags = b[off + 8], b[off + 9]
    head, = struct.unpack_from('<H', b, off + 2)
    count, start = struct.unpack_from('<II', b, off + 12)
    if ident == spare:
        b[off + 8] = 1
    for i in range(count):
        eo, = struct.unpack_from('<I', b, off + head + 4 * i)
        if eo == 0xffffffff:
            continue
        e = off + start + eo
        size, eflags = struct.unpack_from('<HH', b, e)
        if eflags & 1:
            parent, n = struct.unpack_from('<II', b, e + 8)
            struct.pack_into('<I', b, e + 8, remap(parent))
            for m in range(n):
                p = e + size + 12 * m
                struct.pack_into('<I', b, p, remap(struct.unpack_from('<I', b, p)[0]))
                fix_value(b, p + 4)
        else:
            fix_value(b, e + size)

def fix_table(data):
    b = bytearray(data)
    head, = struct.unpack_from('<H', b, 2)
    off = head
    while off < len(b):
        t, h, size = struct.unpack_from('<HHI', b, off)
        if t == 0x0200 and struct.unpack_from('<I', b, off + 8)[0] == 0x7f:
            type_strings, = struct.unpack_from('<I', b, off + 8 + 4 + 256)
            pool = off + type_strings
            ph, = struct.unpack_from('<H', b, pool + 2)
            a, c = pool + ph, pool + ph + 4 * (spare - 1)
            b[a:a + 4], b[c:c + 4] = b[c:c + 4], b[a:a + 4]
            p = off + h
            while p < off + size:
                ct, ch, cs = struct.unpack_from('<HHI', b, p)
                if ct == 0x0202 and b[p + 8] == spare:
                    b[p + 8] = 1
                elif ct == 0x0201:
                    fix_type(b, p)
                p += cs
        off += size
    return bytes(b)

def fix_xml(data):
    b = bytearray(data)
    t, head, size = struct.unpack_from('<HHI', b, 0)
    if t != 0x0003:
        return data
    off = head
    while off < len(b):
        ct, ch, cs = struct.unpack_from('<HHI', b, off)
        if ct == 0x0102:
            ext = off + ch
            start, asize, count = struct.unpack_from('<HHH', b, ext + 8)
            for i in range(count):
                fix_value(b, ext + start + asize * i + 12)
        off += cs
    return bytes(b)

tmp = apk + '.tmp'
with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = zin.read(info)
        if info.filename == 'resources.arsc':
            data = fix_table(data)
        elif info.filename.endswith('.xml'):
            data = fix_xml(data)
        zout.writestr(info, data)
os.replace(tmp, apk)

for root, _, files in os.walk(gen):
    for f in files:
        if f == 'R.java':
            p = os.path.join(root, f)
            s = open(p).read()
            s2 = re.sub(r'0x7f%02x([0-9a-f]{4})' % spare, r'0x7f01\1', s)
            if s2 != s:
                open(p, 'w').write(s2)
