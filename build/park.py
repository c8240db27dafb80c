#!/usr/bin/env python3
"""Moves every source file that fails to compile to src/parked/java/ (same relative path),
with git mv, and compiles again until the build compiles. Run from the project's root.

A parked file comes back with: git mv src/parked/java/<path> src/main/java/<path>
With --all, every parked file comes back first (but a second copy of a class that is built:
X.2.kt beside X.kt, X.kt beside X.java), and the files that compiled before are never parked.
"""
import os, re, subprocess, sys

ERROR = re.compile(r'^\[ERROR\] (/\S+?\.(?:kt|java))(?::\[\d+,\d+\]| ?: \(\d+, \d+\)|:\d+)')
root = os.getcwd()
main, parked = os.path.join(root, 'src/main/java') + '/', os.path.join(root, 'src/parked/java') + '/'


def sources(base):
    return {os.path.join(d, f) for d, _, fs in os.walk(base) for f in fs if f.endswith(('.kt', '.java'))}


def stem(path):
    name = os.path.basename(path)
    return os.path.join(os.path.dirname(path), re.sub(r'(\.\d+)?\.(kt|java)$', '', name))


def move(src, dest):
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    subprocess.run(['git', 'mv', '-k', src, dest], check=True)
    if os.path.exists(src):
        os.rename(src, dest)


before = sources(main)
keep = set()
if '--all' in sys.argv:
    keep = before
    built = {stem(p[len(main):]) for p in before}
    for p in sorted(sources(parked)):
        rel = p[len(parked):]
        if stem(rel) not in built:
            move(p, main + rel)
for round_ in range(1, 100):
    run = subprocess.run(os.environ.get('MVN', 'mvn').split() + ['-B', '-o', 'compile'], capture_output=True, text=True)
    os.makedirs('target', exist_ok=True)
    with open('target/park-last.log', 'w') as fh:
        fh.write(run.stdout + run.stderr)
    if run.returncode == 0:
        print(f'round {round_}: compiles')
        break
    bad = sorted({m.group(1) for line in run.stdout.splitlines() if (m := ERROR.match(line))})
    movable = [p for p in bad if p.startswith(main) and p not in keep]
    print(f'round {round_}: {len(bad)} files with errors, parking {len(movable)}', flush=True)
    if not movable:
        print('errors outside the files that can be parked, see target/park-last.log')
        sys.exit(1)
    for p in movable:
        move(p, parked + p[len(main):])
