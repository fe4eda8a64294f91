"""Copies a source folder to the folder given, less the files a list names:
    sources.py OUT                      src/main/java less build/left-out.txt
    sources.py OUT SRC LIST             SRC less LIST (the tests: src/test/java less
                                        build/tests-left-out.txt, tests of code still left out)

A list holds one path a line, relative to its source folder: a file, or a folder ending in '/'
for every file below it. '#' starts a comment. build/left-out.txt is the one list of the first
commit's source files that the build leaves out; README.md says why each is out.
"""
import os, shutil, subprocess, sys

out = sys.argv[1]
src = sys.argv[2] if len(sys.argv) > 2 else "src/main/java"
listed = sys.argv[3] if len(sys.argv) > 3 else "build/left-out.txt"
rules = []
for line in open(listed, encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        rules.append(line)
files = {r for r in rules if not r.endswith("/")}
folders = tuple(r for r in rules if r.endswith("/"))

def left_out(rel):
    return rel in files or rel.startswith(folders)

shutil.rmtree(out, ignore_errors=True)
kept = dropped = 0
for base, _, names in os.walk(src):
    for name in names:
        path = os.path.join(base, name)
        rel = os.path.relpath(path, src)
        if left_out(rel):
            dropped += 1
            continue
        kept += 1
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(path, dest)
if src != "src/main/java":
    print(f"{src}: {kept} compiled, {dropped} left out")
    sys.exit(0)
try:
    first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True,
                           text=True, check=True).stdout.split()[-1]
    listed = subprocess.run(["git", "ls-tree", "-r", "--name-only", first, src], capture_output=True,
                            text=True, check=True).stdout.split("\n")
    original = [os.path.relpath(p, src) for p in listed if p]
    compiled = sum(1 for rel in original if os.path.exists(os.path.join(src, rel)) and not left_out(rel))
    print(f"first-commit source files: {compiled} compiled, {len(original) - compiled} left out "
          f"(of {len(original)})")
except (subprocess.CalledProcessError, FileNotFoundError, IndexError):
    print(f"source files: {kept} compiled, {dropped} left out")
