#!/usr/bin/env python3
# aapt 1 refuses a format on an android: attr inside declare-styleable, and the same android: attr twice in one styleable.
import re, sys

for path in sys.argv[1:]:
    text = open(path, encoding='utf-8').read()

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="(android:[^"]+)"', a.group(0))
            if not name:
                return a.group(0)
            if name.group(1) in seen:
                return ''
            seen.add(name.group(1))
            return re.sub(r'\s+format="[^"]*"', '', a.group(0))
        return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', attr, m.group(0), flags=re.S)

    new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
