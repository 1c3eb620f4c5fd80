#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) and prints what its first screen shows.
# Usage: bash build/start.sh [ROUTE | DEEP-LINK-URL]
#   bash build/start.sh                     the launcher start (splash, then terms or timeline)
#   bash build/start.sh settings_screen     MainActivity with action_navigate and that route
#   bash build/start.sh "https://app.example/?code=1234"   the car pairing deep link
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dlorratix.start="${1:-}" \
  -Dlorratix.screenshot="$PWD/target/screen.png"
