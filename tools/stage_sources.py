#!/usr/bin/env python3
"""Build step (run by Maven before the compilers): links every source file of src/main/java
and of the stand-ins in stubs/java that is not on left-out.txt into target/src-main, the one
source folder that kotlinc and javac compile. left-out.txt: one path (relative to the repo) and
its reason a line; '#' comments. An untracked left-out.local.txt may add paths or folders
(ending in /) to leave out of a local build only.

usage: stage_sources.py BASEDIR
"""
import os, shutil, sys


def left_out(base, name="left-out.txt"):
    out = {}
    if not os.path.exists(os.path.join(base, name)):
        return out
    for line in open(os.path.join(base, name), encoding="utf-8"):
        line = line.strip()
        if line and not line.startswith("#"):
            path, _, why = line.partition(" ")
            out[path] = why.strip()
    return out


def main():
    base = os.path.abspath(sys.argv[1])
    skip = left_out(base)
    local = tuple(left_out(base, "left-out.local.txt"))
    dst = os.path.join(base, "target", "src-main")
    shutil.rmtree(dst, ignore_errors=True)
    n = 0
    for src in (os.path.join(base, "src", "main", "java"), os.path.join(base, "stubs", "java")):
        for dp, _, fs in os.walk(src):
            for f in fs:
                p = os.path.join(dp, f)
                rel = os.path.relpath(p, base)
                if rel in skip or (local and rel.startswith(local)) or not f.endswith((".kt", ".java")):
                    continue
                t = os.path.join(dst, os.path.relpath(p, src))
                os.makedirs(os.path.dirname(t), exist_ok=True)
                os.symlink(p, t)
                n += 1
    print(f"stage-sources: {n} files in the build, {len(skip)} left out (left-out.txt)")


if __name__ == "__main__":
    main()
