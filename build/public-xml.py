#!/usr/bin/env python3
"""Writes aapt's public declarations from the committed R.java, so that every resource keeps the id R.java gives it.

aapt 1 aborts ("First type is not attr!") when a type without public ids fills type slot 1, so each resource type
that only the libraries have gets one public entry at a type id that R.java leaves free (never 0x01).
Usage: public-xml.py R.java out/values/public.xml res-dir...
"""
import os, re, sys
import xml.etree.ElementTree as ET

src = open(sys.argv[1], encoding='utf-8').read()
out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
used = set()
for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
    if cls == 'styleable':
        continue
    for name, value in re.findall(r'public static int (\w+) = (\d+);', body):
        out.append(f'    <public type="{cls}" name="{name}" id="0x{int(value):08x}"/>')
        used.add((cls, (int(value) >> 16) & 0xff))

types = {t for t, _ in used}
found = {}
VALUE_TAGS = {'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'declare-styleable': None,
              'eat-comment': None, 'public': None, 'skip': None}
for res in sys.argv[3:]:
    for folder in sorted(os.listdir(res)):
        kind = folder.split('-')[0]
        path = os.path.join(res, folder)
        if kind != 'values':
            for f in sorted(os.listdir(path)):
                found.setdefault(kind, f.split('.')[0])
            continue
        for f in sorted(os.listdir(path)):
            for item in ET.parse(os.path.join(path, f)).getroot():
                tag = item.tag if isinstance(item.tag, str) else ''
                kind = item.get('type') if tag == 'item' else VALUE_TAGS.get(tag, tag)
                if kind and item.get('name') and kind != 'attr':
                    found.setdefault(kind, item.get('name'))
free = (i for i in range(2, 0x100) if i not in {t for _, t in used})
for kind in sorted(set(found) - types):
    out.append(f'    <public type="{kind}" name="{found[kind]}" id="0x7f{next(free):02x}0000"/>')
out.append('</resources>')
open(sys.argv[2], 'w', encoding='utf-8').write('\n'.join(out) + '\n')
