#!/usr/bin/env python3
"""Keeps left-out.txt honest: shrinks the build to what compiles.
Runs `mvn -o -q compile` in the repo, puts every file with a compile error on left-out.txt,
plus (heuristic, --closure) every included file that names a class declared in a left-out file,
and repeats until the build compiles.  usage: left_out_fixpoint.py REPO [--closure]"""
import os, re, shutil, subprocess, sys

repo = os.path.abspath(sys.argv[1]); closure = "--closure" in sys.argv
SRC = os.path.join(repo, "src/main/java")
STAGE = os.path.join(repo, "target/src-main")

def read_left():
    d = {}
    for l in open(os.path.join(repo, "left-out.txt")):
        if l.strip() and not l.startswith("#"):
            p, _, w = l.strip().partition(" "); d[p] = w
    return d

def write_left(d):
    head = [l for l in open(os.path.join(repo, "left-out.txt")) if l.startswith("#")]
    with open(os.path.join(repo, "left-out.txt"), "w") as f:
        f.writelines(head)
        for p in sorted(d): f.write(f"{p} {d[p]}\n")

def rel(path):
    path = path.replace("file://", "")
    if path.startswith(STAGE): path = os.path.join(SRC, os.path.relpath(path, STAGE))
    return os.path.relpath(os.path.realpath(path), repo)

def decls(path):
    txt = open(os.path.join(repo, path), errors="replace").read()
    names = set(re.findall(r"(?:class|interface|object|enum class|typealias)\s+([A-Z]\w*)", txt))
    names.add(os.path.basename(path).split(".")[0])
    m = re.search(r"^\s*package\s+([\w.]+)", txt, re.M)
    return (m.group(1) if m else ""), names

rnd = 0
while True:
    rnd += 1
    # classes that an earlier round compiled would let a listed-in file seem to compile: start clean
    shutil.rmtree(os.path.join(repo, "target/classes"), ignore_errors=True)
    r = subprocess.run(["mvn", "-o", "-q", "-B", "compile"], cwd=repo, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(f"/tmp/fixpoint-{os.path.basename(repo)}-{rnd}.log", "w").write(out)
    errs = {}
    for m in re.finditer(r"^\[ERROR\] (?:e: )?(file://\S+?\.kt):(\d+):(\d+) (.*)$", out, re.M):
        errs.setdefault(rel(m.group(1)), m.group(4)[:150])
    for m in re.finditer(r"^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$", out, re.M):
        errs.setdefault(rel(m.group(1)), m.group(4)[:150])
    if r.returncode == 0:
        print(f"round {rnd}: compiles"); break
    if not errs:
        print(f"round {rnd}: failed without file errors, see /tmp/fixpoint-*-{rnd}.log"); break
    left = read_left()
    new = {p: f"does not compile yet ({e})" for p, e in errs.items() if p not in left}
    if closure:
        idx = {}
        for p in new:
            pkg, names = decls(p)
            for n in names: idx.setdefault(n, set()).add(pkg)
        for dp, _, fs in os.walk(STAGE):
            for f in fs:
                p = rel(os.path.join(dp, f))
                if p in left or p in new: continue
                txt = open(os.path.join(repo, p), errors="replace").read()
                m = re.search(r"^\s*package\s+([\w.]+)", txt, re.M); pkg = m.group(1) if m else ""
                imps = set(re.findall(r"^\s*import\s+([\w.]+)", txt, re.M))
                words = set(re.findall(r"\b[A-Z]\w*\b", txt))
                for n in words & idx.keys():
                    pk = idx[n]
                    if pkg in pk or any(f"{q}.{n}" in imps or f"{q}.*" in imps for q in pk) or any(i.endswith("." + n) and i.rsplit(".",1)[0] in pk for i in imps):
                        new[p] = f"does not compile yet (needs {n}, left out)"; break
    left.update(new); write_left(left)
    print(f"round {rnd}: {len(errs)} files with errors, {len(new)} newly left out, {len(left)} left out", flush=True)
