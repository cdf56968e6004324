#!/usr/bin/env python3
"""Copies the first-commit sources into the build, leaving out the files named in the
exclusion list (one path per line, relative to src/main/java; '#' starts a comment).
Usage: stage_sources.py <src/main/java> <excluded-sources.txt> <target/app-src>"""
import os, shutil, sys

src, listing, out = sys.argv[1:4]
excluded = set()
with open(listing) as f:
    for line in f:
        line = line.split('#', 1)[0].strip()
        if line:
            excluded.add(line)
shutil.rmtree(out, ignore_errors=True)
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if rel in excluded:
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, name), os.path.join(out, rel))
