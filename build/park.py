#!/usr/bin/env python3
"""Moves every source file that fails to compile to src/parked/java/ (same relative path),
with git mv, and compiles again until the build compiles. Run from the project's root.

A parked file comes back with: git mv src/parked/java/<path> src/main/java/<path>
"""
import os, re, subprocess, sys

ERROR = re.compile(r'^\[ERROR\] (/\S+?\.(?:kt|java))(?::\[\d+,\d+\]| ?: \(\d+, \d+\)|:\d+)')
root = os.getcwd()
main, parked = os.path.join(root, 'src/main/java') + '/', os.path.join(root, 'src/parked/java') + '/'
for round_ in range(1, 100):
    run = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    with open('target/park-last.log', 'w') as fh:
        fh.write(run.stdout + run.stderr)
    if run.returncode == 0:
        print(f'round {round_}: compiles')
        break
    bad = sorted({m.group(1) for line in run.stdout.splitlines() if (m := ERROR.match(line))})
    movable = [p for p in bad if p.startswith(main)]
    print(f'round {round_}: {len(bad)} files with errors, parking {len(movable)}', flush=True)
    if not movable:
        print('errors outside src/main/java, see target/park-last.log')
        sys.exit(1)
    for p in movable:
        dest = parked + p[len(main):]
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        subprocess.run(['git', 'mv', '-k', p, dest], check=True)
        if os.path.exists(p):
            os.rename(p, dest)
